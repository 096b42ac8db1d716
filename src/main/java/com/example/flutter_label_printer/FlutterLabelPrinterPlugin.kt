/*
 * Connects Flutter's "flutter_label_printer" method channel and "flutter_label_printer_status"
 * event channel to one LabelPrinterManagerNew instance. On attach it creates both channels, builds
 * the manager from the application context and registers that manager as the status stream
 * handler. Each method call is then routed by name to the matching manager method, which gets the
 * Result to reply with, and unknown names are answered with notImplemented. On detach both
 * handlers are removed before the manager is cleaned up and released.
 */
package com.example.flutter_label_printer

import android.content.Context
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

class FlutterLabelPrinterPlugin: FlutterPlugin, MethodCallHandler {
  /// The MethodChannel that will handle the communication between Flutter and native Android
  ///
  /// This local reference serves to register the plugin with the Flutter Engine and unregister it
  /// when the Flutter Engine is detached
  private lateinit var channel : MethodChannel
  /**
   * Like channel, this is only set in onAttachedToEngine, so reading it earlier throws
   * UninitializedPropertyAccessException.
   */
  private lateinit var statusChannel : EventChannel
  private var context: Context? = null
  /**
   * Null before attach and after detach; every dispatch uses a safe call on it.
   */
  private var printerManager: LabelPrinterManagerNew? = null

  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    channel = MethodChannel(flutterPluginBinding.binaryMessenger, "flutter_label_printer")
    statusChannel = EventChannel(flutterPluginBinding.binaryMessenger, "flutter_label_printer_status")
    channel.setMethodCallHandler(this)
    context = flutterPluginBinding.applicationContext
    // The !! cannot fail here because context was assigned from applicationContext on the line
    // before. One manager is built per engine attachment.
    printerManager = LabelPrinterManagerNew(context!!)
    // Because the same instance handles the event stream and the method calls, status events and
    // print commands share its state.
    statusChannel.setStreamHandler(printerManager)
  }

  override fun onMethodCall(call: MethodCall, result: Result) {
    // Calls that need arguments get the whole MethodCall, while clear, initialize, disconnect and
    // the query calls get only the Result.
    when (call.method) {
      "printZPLLabel" -> printerManager?.printZPLLabel(call, result)
      "printTSPLLabel" -> printerManager?.printTSPLLabel(call, result)
      "printCPCLLabel" -> printerManager?.printCPCLLabel(call, result)
      "printPOSLabel" -> printerManager?.printPOSLabel(call, result)
      "printESCPOSLabel" -> printerManager?.printESCPOSLabel(call, result)

      "addText" -> printerManager?.addText(call, result)
      "addTextAligned" -> printerManager?.addTextAligned(call, result)
      "addQRCode" -> printerManager?.addQRCode(call, result)
      "addQRCodeAligned" -> printerManager?.addQRCodeAligned(call, result)
      "addBarcode" -> printerManager?.addBarcode(call, result)
      "addBarcodeAligned" -> printerManager?.addBarcodeAligned(call, result)
      "addImage" -> printerManager?.addImage(call, result)
      "addImageAligned" -> printerManager?.addImageAligned(call, result)
      "addLine" -> printerManager?.addLine(call, result)
      "addRectangle" -> printerManager?.addRectangle(call, result)
      "addTable" -> printerManager?.addTable(call, result)
      "clear" -> printerManager?.clear(result)

      "initialize" -> printerManager?.initialize(result)
      "setProtocol" -> printerManager?.setProtocol(call, result)
      "setLabelSize" -> printerManager?.setLabelSize(call, result)
      "getUsbDevices" -> printerManager?.getUsbDevices(result)
      "getBluetoothDevices" -> printerManager?.getBluetoothDevices(result)
      "discoverNetworkPrinters" -> printerManager?.discoverNetworkPrinters(result)
      "connect" -> printerManager?.connect(call, result)
      "disconnect" -> printerManager?.disconnect(result)
      "isConnected" -> printerManager?.isConnected(result)
      "print" -> printerManager?.print(call, result)
      "sendRawData" -> printerManager?.sendRawData(call, result)
      "sendRawString" -> printerManager?.sendRawString(call, result)
      "getPrinterStatus" -> printerManager?.getPrinterStatus(result)
      "openCashDrawer" -> printerManager?.openCashDrawer(result)
      "setPrinterConfig" -> printerManager?.setPrinterConfig(call, result)
      "getPrinterCapabilities" -> printerManager?.getPrinterCapabilities(result)
      "initializePrinter" -> printerManager?.initializePrinter(result)
      else -> result.notImplemented()
    }
  }

  /**
   * Handlers are cleared first so no new calls or stream subscriptions reach the manager while
   * cleanup runs. After that, both references are dropped.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    channel.setMethodCallHandler(null)
    statusChannel.setStreamHandler(null)
    printerManager?.cleanup()
    printerManager = null
    context = null
  }
}
