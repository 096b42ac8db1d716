/*
 * Bridges a Flutter method channel to a USB printer library, letting Dart code list USB devices,
 * open a connection and print an encoded image as a TSPL label. Connecting is asynchronous:
 * connectUSB stores the pending Result, and the shared connectListener answers it and then clears
 * it. printImage prints over whatever connection curConnect holds, so a connectToDevice call has
 * to come first.
 */
package com.selrivel.pos.usb

import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

import java.io.ByteArrayInputStream

import net.posprinter.IConnectListener
import net.posprinter.IDeviceConnection
import net.posprinter.POSConnect
import net.posprinter.TSPLPrinter

class UsbPrinterListPlugin: FlutterPlugin, MethodCallHandler {
  private lateinit var channel : MethodChannel
  private lateinit var context: Context
  /**
   * Reply still owed to a connectToDevice call; null when no reply is pending.
   */
  private var result: Result? = null
  /**
   * Single open printer connection: each connect replaces it, printImage uses it and detaching
   * closes it.
   */
  private var curConnect: IDeviceConnection? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    context = flutterPluginBinding.applicationContext
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "usb_printer_list")
    channel.setMethodCallHandler(this)
  }

  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    // Releases the device when the engine goes away, so no connection outlives the plugin.
    curConnect?.close()
    curConnect = null
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    if (call.method == "fetchDevicesList") {
      result.success(fetchDevicesList())
    } else if (call.method == "connectToDevice") {
      // Arguments come from Dart as a map keyed by parameter name.
      val args = call.arguments as HashMap<*, *>
      val deviceName = args["deviceName"] as String
      connectUSB(deviceName, result)
    } else if (call.method == "printImage") {
      val args = call.arguments as HashMap<*, *>
      val frameData = args["frameData"] as ByteArray
      val frameBitmap = BitmapFactory.decodeStream(ByteArrayInputStream(frameData))
      val imageWidth = args["imageWidth"] as Int
      val paperHeight = args["paperHeight"] as Double
      val paperWidth = args["paperWidth"] as Double

      printImage(frameBitmap, imageWidth, paperHeight, paperWidth)
      // This reply carries no printer status, so Dart learns nothing here about whether the label
      // came out.
      result.success("printing")
    }
    else {
      result.notImplemented()
    }
  }

  private fun printImage(
    frameBitmap: Bitmap,
    imageWidth: Int,
    paperHeight: Double,
    paperWidth: Double
  ) {
    // Sets the label size in millimetres (width first), clears the buffer, sets density 10, draws
    // the bitmap at the top-left corner at imageWidth wide, then prints one copy.
    val tsplPrinter = TSPLPrinter(curConnect)
    tsplPrinter
      .sizeMm(paperWidth, paperHeight)
      .cls()
      .density(10)
      .bitmap(0, 0, 0, imageWidth, frameBitmap)
      .print(1)
  }


  private fun fetchDevicesList(): List<String> {
    return POSConnect.getUsbDevices(context)
  }

  private fun connectUSB(pathName: String, result: Result) {
    // Initialize
    POSConnect.init(context)

    curConnect?.close()
    // Kept so the asynchronous connect listener can answer this call once the device reports
    // back; set after the old connection is closed, so its close cannot answer this call.
    this.result = result
    // Device type 1 is the USB connection
    curConnect = POSConnect.createDevice(1)
    // Returns before the device answers, and connectListener later completes the stored result.
    curConnect!!.connect(pathName, connectListener)

  }

  // Code 1 reports a successful connection, codes 2 to 4 report failures
  private val connectListener = IConnectListener { code, connInfo, msg ->
    when (code) {
      // Clearing result makes sure each Flutter Result gets only one reply; any code not listed
      // here leaves the call waiting.
      1 -> {
        result?.success("connected")
        result = null
      }

      2 -> {
        result?.success("failed")
        result = null
      }

      3 -> {
        result?.success("failed")
        result = null
      }

      4 -> {
        result?.success("failed")
        result = null
      }
    }
  }

  companion object {
    private const val CHANNEL = "usb_printer_list"
  }
}
