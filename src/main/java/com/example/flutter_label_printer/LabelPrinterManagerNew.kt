/*
 * Bridges Flutter method and event channels to a POS printer SDK, forwarding label-building calls
 * from Dart to one LabelPrinterProtocol instance chosen by protocolType. Connecting is
 * asynchronous. connect() stores its Result in pendingConnectionResult and opens the device, and
 * connectListener later settles that Result, builds the protocol object and pushes a status map to
 * the event sink. A label is built by calling setProtocol, setLabelSize and the add* methods on
 * the connected protocol, then print(). These calls answer NOT_CONNECTED until the listener has
 * reported success. connect, disconnect and cleanup close the shared connection, and a
 * single-thread scheduler delays the network discovery reply.
 */
package com.example.flutter_label_printer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log

import com.example.flutter_label_printer.config.BarcodeConfig
import com.example.flutter_label_printer.config.BarcodeType
import com.example.flutter_label_printer.config.FontConfig
import com.example.flutter_label_printer.config.ImageConfig
import com.example.flutter_label_printer.config.QRConfig
import com.example.flutter_label_printer.protocols.CPCLManager
import com.example.flutter_label_printer.protocols.LabelPrinterProtocol
import com.example.flutter_label_printer.protocols.POSManager
import com.example.flutter_label_printer.protocols.TSPLManager
import com.example.flutter_label_printer.protocols.ZPLManager

import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import java.util.Collections
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit

import net.posprinter.IConnectListener
import net.posprinter.IDeviceConnection
import net.posprinter.POSConnect
import net.posprinter.esc.PosUdpNet

/**
 * Enhanced Label Printer Manager with fluent API
 * Supports multiple label printer protocols: ZPL, TSPL, CPCL, ESC/POS
 */
class LabelPrinterManagerNew(private val context: Context) : EventChannel.StreamHandler {
    
    companion object {
        private const val TAG = "LabelPrinterManagerNew"
        /**
         * When false, logDebug skips both the String.format call and the log write, so debug
         * messages cost nothing beyond building the argument array.
         */
        private const val DEBUG = true // Enable debug logging
    }
    
    /**
     * The SDK connection that every protocol manager wraps. connect() replaces it, disconnect()
     * sets it to null, and cleanup() only closes it; the raw send methods write to it directly,
     * bypassing the protocol.
     */
    private var currentConnection: IDeviceConnection? = null
    /**
     * Stays null until the listener reports a successful connection, or until setProtocol runs
     * while connected. Every builder method checks it together with isConnected.
     */
    private var currentProtocol: LabelPrinterProtocol? = null
    /**
     * Kept even while disconnected, so a setProtocol call made before connecting decides which
     * manager the listener builds on success. The default is TSPL.
     */
    private var protocolType: ProtocolType = ProtocolType.TSPL
    /**
     * Set by onListen and cleared by onCancel. sendStatusUpdate uses a safe call, so status events
     * raised while nobody listens are dropped, not queued.
     */
    private var eventSink: EventChannel.EventSink? = null
    /**
     * This flag is set only by the connect listener, connect() and disconnect(). Every builder method
     * requires it together with a non-null currentProtocol.
     */
    private var isConnected = false
    /**
     * Holds the Result of the latest connect() so the asynchronous listener can answer it. Every
     * branch that answers it resets it to null, so a later listener event cannot reply to the same
     * call a second time.
     */
    private var pendingConnectionResult: MethodChannel.Result? = null
    /**
     * A single thread is enough because it only runs the delayed discovery reply; cleanup() shuts
     * it down.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    
    // Supported printer protocols
    enum class ProtocolType {
        // POS is selected in setProtocol by either "POS" or "ESCPOS"; each value maps to exactly
        // one manager class in the listener and in setProtocol.
        ZPL, TSPL, CPCL, POS
    }
    
    // Logging helper methods
    private fun logDebug(message: String, vararg args: Any?) {
        // Messages use java.util.Formatter specifiers such as %s, %d and %f, and String.format
        // runs before Log.d, so each specifier needs a matching argument.
        if (DEBUG) {
            Log.d(TAG, String.format(message, *args))
        }
    }

    private fun logInfo(message: String, vararg args: Any?) {
        // Unlike logDebug, this formats and logs regardless of DEBUG.
        Log.i(TAG, String.format(message, *args))
    }

    /**
     * Takes no varargs, so callers build error text with Kotlin string templates instead of %
     * specifiers, and may pass the caught exception so Log.e prints its stack trace.
     */
    private fun logError(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    private fun logWarning(message: String, vararg args: Any?) {
        Log.w(TAG, String.format(message, *args))
    }

    // Connection listener for POS SDK
    private val connectListener = IConnectListener { code, connInfo, msg ->
        logDebug("Connection listener triggered: code=%d, connInfo=%s, msg=%s", code, connInfo, msg)
        // Each branch updates isConnected as the event requires and pushes a status map through
        // sendStatusUpdate. Success, failure and interruption also settle a pending connect()
        // Result; send failures and USB events leave it untouched.
        when (code) {
            1 -> { // connect success
                logInfo("Connection successful: %s", connInfo)
                // The flag is set before the protocol is built and before the Dart reply. Once
                // Dart sees "connected" or the connect() result, builder calls therefore pass
                // their isConnected && currentProtocol check.
                isConnected = true

                // Set default protocol to current protocol type
                if (currentConnection != null) {
                    // The manager is built from whatever protocolType holds now, so a
                    // setProtocol("zpl") issued before connect() yields a ZPLManager here.
                    // Reconnecting always builds a fresh instance.
                    currentProtocol = when (protocolType) {
                        ProtocolType.ZPL -> ZPLManager(currentConnection!!)
                        ProtocolType.TSPL -> TSPLManager(currentConnection!!)
                        ProtocolType.CPCL -> CPCLManager(currentConnection!!)
                        ProtocolType.POS -> POSManager(currentConnection!!)
                    }
                    logDebug("Default protocol set: %s", protocolType)
                }

                sendStatusUpdate(true, "connected")
                // Replies true only after currentProtocol exists, so Dart may start adding label
                // content as soon as its connect() future completes.
                pendingConnectionResult?.success(true)
                pendingConnectionResult = null
            }
            2 -> { // connect failed
                logError("Connection failed: $msg")
                isConnected = false
                sendStatusUpdate(false, "connection_failed", msg)
                // The connect() future fails with CONNECTION_FAILED carrying the SDK message,
                // after the event stream has already reported "connection_failed".
                pendingConnectionResult?.error("CONNECTION_FAILED", "Connection failed: $msg", null)
                pendingConnectionResult = null
            }
            3 -> { // send failed
                logError("Send failed: $msg")
                // A failed send does not change the connection flag; the event reports the current
                // isConnected value together with the SDK message.
                sendStatusUpdate(isConnected, "send_fail", msg)
            }
            4 -> { // connection interrupted
                logWarning("Connection interrupted: %s", msg)
                // Clearing the flag makes every builder call answer NOT_CONNECTED. A connect()
                // still waiting for its result gets CONNECTION_INTERRUPTED instead of hanging.
                isConnected = false
                sendStatusUpdate(false, "disconnected")
                pendingConnectionResult?.error("CONNECTION_INTERRUPTED", "Connection interrupted: $msg", null)
                pendingConnectionResult = null
            }
            5 -> { // USB attached
                logInfo("USB device attached")
                // The event always reports isConnected false here, while the field itself is left
                // as it was, so an existing connection on another transport is not marked down.
                sendStatusUpdate(false, "usb_attached")
            }
            6 -> { // USB detached
                logWarning("USB device detached")
                // Only the flag is cleared; currentConnection and currentProtocol stay set until
                // the next connect or disconnect, but the builder checks still fail because they
                // require isConnected.
                isConnected = false
                sendStatusUpdate(false, "usb_detached")
            }
            else -> {
                logWarning("Unknown connection event: code=%d, msg=%s", code, msg)
            }
        }
    }

    // Core methods
    fun initialize(result: MethodChannel.Result) {
        logInfo("Initializing LabelPrinterManagerNew")
        try {
            // The SDK is given the context passed to this manager. Any exception thrown by init
            // becomes INIT_ERROR with the exception message instead of crashing the channel call.
            POSConnect.init(context)
            logInfo("POSConnect initialized successfully")
            result.success(true)
        } catch (e: Exception) {
            logError("Failed to initialize POSConnect", e)
            result.error("INIT_ERROR", "Failed to initialize: ${e.message}", null)
        }
    }

    fun initializePrinter(result: MethodChannel.Result) {
        logInfo("Initializing printer for printing")
        // Delegates to the protocol manager, so what "initialize" sends to the printer depends on
        // the protocol chosen; disconnected calls get NOT_CONNECTED.
        if (isConnected && currentProtocol != null) {
            try {
                currentProtocol?.initializePrinter()
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to initialize printer for printing", e)
                result.error("INIT_PRINTER_ERROR", "Failed to initialize printer: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for initializePrinter")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun getUsbDevices(result: MethodChannel.Result) {
        logDebug("Getting USB devices")
        try {
            val devices = POSConnect.getUsbDevices(context)
            // Each SDK device name becomes a map whose address equals the name; that address is
            // what connect() passes to the connection when type is "usb". No devices yields an
            // empty list, not an error.
            val deviceNames = devices.map { deviceName ->
                mapOf(
                    "name" to deviceName,
                    "address" to deviceName, // For USB, the device name is the address
                    "type" to "usb"
                )
            }
            logInfo("Found %d USB devices: %s", deviceNames.size, deviceNames)
            result.success(deviceNames)
        } catch (e: Exception) {
            logError("Failed to get USB devices", e)
            result.error("USB_ERROR", "Failed to get USB devices: ${e.message}", null)
        }
    }

    fun discoverNetworkPrinters(result: MethodChannel.Result) {
        logInfo("Starting network printer discovery")
        val udpNet = PosUdpNet()
        // The list is synchronized so additions from the search callback and the snapshot taken on
        // the executor thread do not interleave.
        val devices = Collections.synchronizedList(mutableListOf<Map<String, String>>())

        try {
            udpNet.searchNetDevice { bean ->
                logDebug("Found network device: MAC=%s, IP=%s", bean.macStr, bean.ipStr)
                // The display name joins the MAC string and the IP string with a space, a single
                // backslash and a space; both raw values are also kept under their own keys.
                devices.add(mapOf(
                    "macAddress" to bean.macStr,
                    "ipAddress" to bean.ipStr,
                    "name" to "${bean.macStr} \\ ${bean.ipStr}"
                ))
            }

            // Wait for device discovery to complete
            executor.schedule({
                // Iterating a synchronized list needs its own lock, so the copy is made inside
                // synchronized(devices). Devices reported after this snapshot are not returned.
                val found = synchronized(devices) { devices.toList() }
                // The scheduled task runs on the executor thread, but Flutter method results must
                // be delivered on the platform thread, so the reply is posted to the main looper.
                Handler(Looper.getMainLooper()).post {
                    logInfo("Network discovery completed. Found %d devices", found.size)
                    result.success(found)
                }
            }, 3, TimeUnit.SECONDS)

        } catch (e: Exception) {
            logError("Network discovery failed", e)
            result.error("NETWORK_ERROR", "Network discovery failed: ${e.message}", null)
        }
    }

    fun getBluetoothDevices(result: MethodChannel.Result) {
        logInfo("Getting Bluetooth devices (not implemented)")
        // Bluetooth device discovery is not implemented; an empty list is returned
        result.success(emptyList<Map<String, String>>())
    }

    fun connect(call: MethodCall, result: MethodChannel.Result) {
        // type defaults to "network". A missing address is passed on as an empty string rather
        // than stopping the call.
        val type = call.argument<String>("type") ?: "network"
        val address = call.argument<String>("address")
        val options = call.argument<Map<String, Any>>("options")

        logInfo("Connecting to printer: type=%s, address=%s, options=%s", type, address, options ?: emptyMap<String, Any>())
        // Close any existing connection
        currentConnection?.close()
        currentConnection = null
        currentProtocol = null
        isConnected = false
        // Stored before the device is created so the listener, which may fire during or after
        // connect(), can reply to this exact call.
        pendingConnectionResult = result

        try {
            // Unknown type strings produce null here and fall into the final else branch, which
            // answers false instead of an error.
            currentConnection = when (type) {
                "usb" -> {
                    logDebug("Creating USB device connection")
                    POSConnect.createDevice(1)
                }
                "network" -> {
                    logDebug("Creating network device connection")
                    POSConnect.createDevice(3)
                }
                "bluetooth" -> {
                    logDebug("Creating Bluetooth device connection")
                    POSConnect.createDevice(2)
                }
                "mac" -> {
                    logDebug("Connecting via MAC address: %s", address)
                    // connectMac both creates the connection and starts connecting with the
                    // listener, so the separate connect() call below is skipped for this type.
                    POSConnect.connectMac(address ?: "", connectListener)
                }
                else -> {
                    logError("Unknown connection type: $type")
                    null
                }
            }

            if (currentConnection != null && type != "mac") {
                logDebug("Initiating connection to: %s", address)
                // The call returns before the outcome is known; the reply to Dart comes from
                // connectListener with code 1, 2 or 4.
                currentConnection?.connect(address ?: "", connectListener)
            } else if (type == "mac") {
                // MAC connection is handled directly by POSConnect
                logInfo("MAC connection initiated")
            } else {
                logError("Failed to create connection for type: $type")
                // Unlike the listener's failure path, an unusable type is reported as a successful
                // reply with the value false.
                pendingConnectionResult?.success(false)
                pendingConnectionResult = null
            }
        } catch (e: Exception) {
            logError("Connection failed", e)
            // Exceptions thrown by createDevice, connectMac or connect become CONNECTION_ERROR.
            // Nulling the pending Result stops a later listener event from replying again.
            pendingConnectionResult?.error("CONNECTION_ERROR", "Connection failed: ${e.message}", null)
            pendingConnectionResult = null
        }
    }

    fun disconnect(result: MethodChannel.Result) {
        logInfo("Disconnecting from printer")
        try {
            // If close() throws, the fields below are not reset and no "disconnected" event is
            // sent; the call answers DISCONNECT_ERROR instead.
            currentConnection?.close()
            currentConnection = null
            isConnected = false
            currentProtocol = null
            // The stream sees "disconnected" whether or not a connection existed, so calling this
            // twice emits two events and two true replies.
            sendStatusUpdate(false, "disconnected")
            logInfo("Disconnected successfully")
            result.success(true)
        } catch (e: Exception) {
            logError("Disconnect failed", e)
            result.error("DISCONNECT_ERROR", "Disconnect failed: ${e.message}", null)
        }
    }

    fun isConnected(result: MethodChannel.Result) {
        // Inside this function, isConnected refers to the Boolean property, not the function
        // itself, so this replies with the current flag.
        result.success(isConnected)
    }

    fun getPrinterStatus(result: MethodChannel.Result) {
        logDebug("Getting printer status")
        // Built only from the local flag, with no query to the printer. The keys match
        // sendStatusUpdate's map, so Dart can parse polled and streamed status the same way;
        // errorMessage is always null here.
        val status = mapOf(
            "isConnected" to isConnected,
            "status" to if (isConnected) "connected" else "disconnected",
            "errorMessage" to null,
            "timestamp" to System.currentTimeMillis()
        )
        logDebug("Printer status: %s", status)
        result.success(status)
    }
    
    // Fluent printing methods
    fun setProtocol(call: MethodCall, result: MethodChannel.Result) {
        // Matching is case-insensitive through uppercase(), so "tspl", "Tspl" and "TSPL" all
        // select TSPL. Unknown names also fall back to TSPL, and the call still answers true.
        val protocol = call.argument<String>("protocol") ?: "TSPL"
        logInfo("Setting protocol to: %s", protocol)
        try {
            // This local shadows the property, which is why the assignments below use
            // this.protocolType.
            val protocolType = when (protocol.uppercase()) {
                "ZPL" -> ProtocolType.ZPL
                "TSPL" -> ProtocolType.TSPL
                "CPCL" -> ProtocolType.CPCL
                "POS", "ESCPOS" -> ProtocolType.POS
                else -> {
                    logWarning("Unknown protocol: %s, defaulting to TSPL", protocol)
                    ProtocolType.TSPL
                }
            }

            // Comparing before overwriting the field shows whether the choice actually changed.
            val changed = this.protocolType != protocolType
            this.protocolType = protocolType

            // If already connected, create new protocol instance
            if (isConnected && currentConnection != null && (changed || currentProtocol == null)) {
                val connection = currentConnection!!
                currentProtocol = when (protocolType) {
                    ProtocolType.ZPL -> ZPLManager(connection)
                    ProtocolType.TSPL -> TSPLManager(connection)
                    ProtocolType.CPCL -> CPCLManager(connection)
                    ProtocolType.POS -> POSManager(connection)
                }
                logInfo("Protocol set to: %s", protocolType.name)
            }

            result.success(true)
        } catch (e: Exception) {
            logError("Failed to set protocol", e)
            result.error("PROTOCOL_ERROR", "Failed to set protocol: ${e.message}", null)
        }
    }

    fun setLabelSize(call: MethodCall, result: MethodChannel.Result) {
        // Dart numbers arrive as Double. Missing values default to 60 by 30, and the manager
        // decides how these numbers are sent to the printer.
        val width = call.argument<Double>("width") ?: 60.0
        val height = call.argument<Double>("height") ?: 30.0
        logDebug("Setting label size: %fx%f", width, height)
        if (isConnected && currentProtocol != null) {
            try {
                currentProtocol?.setLabelSize(width, height)
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to set label size", e)
                result.error("SIZE_ERROR", "Failed to set label size: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for setLabelSize")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun addText(call: MethodCall, result: MethodChannel.Result) {
        // Missing coordinates default to 0, missing text to an empty string and a missing font map
        // to FontConfig(). The later builder methods share this shape: read arguments, check the
        // connection, forward, then reply true or a method-specific error code.
        val x = call.argument<Int>("x") ?: 0
        val y = call.argument<Int>("y") ?: 0
        val text = call.argument<String>("text") ?: ""
        val fontConfig = call.argument<Map<String, Any>>("font")?.let { FontConfig.fromMap(it) } ?: FontConfig()
        logDebug("Adding text at (%d,%d): '%s'", x, y, text)
        if (isConnected && currentProtocol != null) {
            try {
                currentProtocol?.addText(x, y, text, fontConfig)
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to add text", e)
                result.error("TEXT_ERROR", "Failed to add text: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addText")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun addBarcode(call: MethodCall, result: MethodChannel.Result) {
        val x = call.argument<Int>("x") ?: 0
        val y = call.argument<Int>("y") ?: 0
        val data = call.argument<String>("data") ?: ""
        val typeStr = call.argument<String>("type") ?: "CODE128"
        val config = call.argument<Map<String, Any>>("config")?.let { BarcodeConfig.fromMap(it) } ?: BarcodeConfig()

        // The type name is upper-cased and matched by enum name, so "code128" selects CODE128. An
        // unknown name makes valueOf throw IllegalArgumentException, which falls back to CODE128
        // with a warning.
        val barcodeType = try {
            BarcodeType.valueOf(typeStr.uppercase())
        } catch (e: Exception) {
            logWarning("Unknown barcode type: %s, using CODE128", typeStr)
            BarcodeType.CODE128
        }

        logDebug("Adding barcode at (%d,%d) type %s: '%s'", x, y, barcodeType, data)
        if (isConnected && currentProtocol != null) {
            try {
                currentProtocol?.addBarcode(x, y, data, barcodeType, config)
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to add barcode", e)
                result.error("BARCODE_ERROR", "Failed to add barcode: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addBarcode")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun addQRCode(call: MethodCall, result: MethodChannel.Result) {
        val x = call.argument<Int>("x") ?: 0
        val y = call.argument<Int>("y") ?: 0
        val data = call.argument<String>("data") ?: ""
        // A missing config map yields QRConfig() defaults; a present map is handed to
        // QRConfig.fromMap unchanged.
        val config = call.argument<Map<String, Any>>("config")?.let { QRConfig.fromMap(it) } ?: QRConfig()
        logDebug("Adding QR code at (%d,%d): '%s'", x, y, data)
        if (isConnected && currentProtocol != null) {
            try {
                currentProtocol?.addQRCode(x, y, data, config)
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to add QR code", e)
                result.error("QR_ERROR", "Failed to add QR code: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addQRCode")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun addImage(call: MethodCall, result: MethodChannel.Result) {
        val x = call.argument<Int>("x") ?: 0
        val y = call.argument<Int>("y") ?: 0
        val imageData = call.argument<ByteArray>("imageData")
        val config = call.argument<Map<String, Any>>("config")?.let { ImageConfig.fromMap(it) } ?: ImageConfig()
        // The data check comes before the connection check, so missing imageData answers
        // INVALID_ARGUMENT even while disconnected.
        if (imageData == null) {
            result.error("INVALID_ARGUMENT", "imageData is required", null)
            return
        }
        logDebug("Adding image at (%d,%d), size: %d bytes", x, y, imageData.size)
        if (isConnected && currentProtocol != null) {
            try {
                val bitmap = android.graphics.BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
                // decodeByteArray returns null for bytes that are not a supported image format,
                // which is reported as IMAGE_ERROR without calling the protocol.
                if (bitmap != null) {
                    currentProtocol?.addImage(x, y, bitmap, config)
                    result.success(true)
                } else {
                    result.error("IMAGE_ERROR", "Failed to decode image", null)
                }
            } catch (e: Exception) {
                logError("Failed to add image", e)
                result.error("IMAGE_ERROR", "Failed to add image: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addImage")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun addLine(call: MethodCall, result: MethodChannel.Result) {
        val x1 = call.argument<Int>("x1") ?: 0
        val y1 = call.argument<Int>("y1") ?: 0
        val x2 = call.argument<Int>("x2") ?: 0
        val y2 = call.argument<Int>("y2") ?: 0
        // Every coordinate defaults to 0 and thickness to 1, so a call with no arguments forwards
        // a zero-length line at the origin.
        val thickness = call.argument<Int>("thickness") ?: 1
        logDebug("Adding line from (%d,%d) to (%d,%d), thickness: %d", x1, y1, x2, y2, thickness)
        if (isConnected && currentProtocol != null) {
            try {
                currentProtocol?.addLine(x1, y1, x2, y2, thickness)
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to add line", e)
                result.error("LINE_ERROR", "Failed to add line: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addLine")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun addRectangle(call: MethodCall, result: MethodChannel.Result) {
        val x = call.argument<Int>("x") ?: 0
        val y = call.argument<Int>("y") ?: 0
        val width = call.argument<Int>("width") ?: 0
        val height = call.argument<Int>("height") ?: 0
        val thickness = call.argument<Int>("thickness") ?: 1
        // filled is forwarded unchanged with thickness; how the two combine is left to the
        // protocol manager.
        val filled = call.argument<Boolean>("filled") ?: false
        logDebug("Adding rectangle at (%d,%d) size %dx%d, thickness: %d, filled: %s",
                x, y, width, height, thickness, filled)
        if (isConnected && currentProtocol != null) {
            try {
                currentProtocol?.addRectangle(x, y, width, height, thickness, filled)
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to add rectangle", e)
                result.error("RECTANGLE_ERROR", "Failed to add rectangle: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addRectangle")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun clear(result: MethodChannel.Result) {
        logDebug("Clearing label content")
        if (isConnected && currentProtocol != null) {
            try {
                // Clears through the protocol manager only; the connection and the chosen protocol
                // stay in place for the next label.
                currentProtocol?.clear()
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to clear", e)
                result.error("CLEAR_ERROR", "Failed to clear: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for clear")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun print(call: MethodCall, result: MethodChannel.Result) {
        // copies defaults to 1 and is forwarded without a range check.
        val copies = call.argument<Int>("copies") ?: 1
        logInfo("Printing %d copies", copies)
        if (isConnected && currentProtocol != null) {
            try {
                currentProtocol?.print(copies)
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to print", e)
                result.error("PRINT_ERROR", "Failed to print: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for print")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun openCashDrawer(result: MethodChannel.Result) {
        logInfo("Opening cash drawer")
        if (isConnected && currentProtocol != null) {
            try {
                // Unlike the other builders, the reply carries the manager's own boolean. The ?:
                // false covers currentProtocol turning null between the check and the call.
                val success = currentProtocol?.openCashDrawer() ?: false
                result.success(success)
            } catch (e: Exception) {
                logError("Failed to open cash drawer", e)
                result.error("CASH_DRAWER_ERROR", "Failed to open cash drawer: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for openCashDrawer")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    // POS-specific methods
    fun addTextAligned(call: MethodCall, result: MethodChannel.Result) {
        val text = call.argument<String>("text") ?: ""
        val alignment = call.argument<String>("alignment") ?: "left"
        val config = call.argument<Map<String, Any>>("font")?.let { FontConfig.fromMap(it) } ?: FontConfig()
        logDebug("Adding aligned text: '%s' with alignment: %s", text, alignment)
        if (isConnected && currentProtocol != null) {
            try {
                // The explicit cast below is needed because currentProtocol is a mutable property,
                // which Kotlin will not smart-cast after an is check. Non-POS managers get fixed
                // coordinates instead, for example "center" gives addText at (150, 0).
                if (currentProtocol is POSManager) {
                    (currentProtocol as POSManager).addTextAligned(text, alignment, config)
                } else {
                    // Fallback for non-POS protocols
                    val coordinates = convertAlignmentToCoordinates(alignment)
                    currentProtocol?.addText(coordinates.first, coordinates.second, text, config)
                }
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to add aligned text", e)
                result.error("TEXT_ERROR", "Failed to add aligned text: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addTextAligned")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun addBarcodeAligned(call: MethodCall, result: MethodChannel.Result) {
        val data = call.argument<String>("data") ?: ""
        val typeStr = call.argument<String>("type") ?: "CODE128"
        val alignment = call.argument<String>("alignment") ?: "left"
        val config = call.argument<Map<String, Any>>("config")?.let { BarcodeConfig.fromMap(it) } ?: BarcodeConfig()

        // Same fallback as addBarcode: any name that BarcodeType.valueOf rejects becomes CODE128.
        val barcodeType = try {
            BarcodeType.valueOf(typeStr.uppercase())
        } catch (e: Exception) {
            logWarning("Unknown barcode type: %s, using CODE128", typeStr)
            BarcodeType.CODE128
        }

        logDebug("Adding aligned barcode: '%s' type %s with alignment: %s", data, barcodeType, alignment)
        if (isConnected && currentProtocol != null) {
            try {
                if (currentProtocol is POSManager) {
                    (currentProtocol as POSManager).addBarcodeAligned(data, barcodeType, alignment, config)
                } else {
                    // Fallback for non-POS protocols
                    val coordinates = convertAlignmentToCoordinates(alignment)
                    currentProtocol?.addBarcode(coordinates.first, coordinates.second, data, barcodeType, config)
                }
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to add aligned barcode", e)
                result.error("BARCODE_ERROR", "Failed to add aligned barcode: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addBarcodeAligned")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun addQRCodeAligned(call: MethodCall, result: MethodChannel.Result) {
        val data = call.argument<String>("data") ?: ""
        val alignment = call.argument<String>("alignment") ?: "left"
        val config = call.argument<Map<String, Any>>("config")?.let { QRConfig.fromMap(it) } ?: QRConfig()
        logDebug("Adding aligned QR code: '%s' with alignment: %s", data, alignment)
        if (isConnected && currentProtocol != null) {
            try {
                // A POS manager aligns the QR code itself. Other protocols place it through
                // convertAlignmentToCoordinates, for example "right" gives addQRCode at (290, 0).
                if (currentProtocol is POSManager) {
                    (currentProtocol as POSManager).addQRCodeAligned(data, alignment, config)
                } else {
                    // Fallback for non-POS protocols
                    val coordinates = convertAlignmentToCoordinates(alignment)
                    currentProtocol?.addQRCode(coordinates.first, coordinates.second, data, config)
                }
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to add aligned QR code", e)
                result.error("QR_CODE_ERROR", "Failed to add aligned QR code: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addQRCodeAligned")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun addImageAligned(call: MethodCall, result: MethodChannel.Result) {
        val imageData = call.argument<ByteArray>("imageData")
        val alignment = call.argument<String>("alignment") ?: "left"
        val config = call.argument<Map<String, Any>>("config")?.let { ImageConfig.fromMap(it) } ?: ImageConfig()
        // As in addImage, missing data is rejected before the connection is checked.
        if (imageData == null) {
            result.error("INVALID_ARGUMENT", "Image data cannot be null", null)
            return
        }
        // Decoding happens outside the try. Undecodable bytes leave bitmap null, and the bitmap!!
        // below then throws inside the try, so the reply is IMAGE_ERROR with the exception
        // message.
        val bitmap = android.graphics.BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
        logDebug("Adding aligned image with alignment: %s", alignment)
        if (isConnected && currentProtocol != null) {
            try {
                if (currentProtocol is POSManager) {
                    (currentProtocol as POSManager).addImageAligned(bitmap!!, alignment, config)
                } else {
                    // Fallback for non-POS protocols
                    val coordinates = convertAlignmentToCoordinates(alignment)
                    currentProtocol?.addImage(coordinates.first, coordinates.second, bitmap!!, config)
                }
                result.success(true)
            } catch (e: Exception) {
                logError("Failed to add aligned image", e)
                result.error("IMAGE_ERROR", "Failed to add aligned image: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addImageAligned")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun addTable(call: MethodCall, result: MethodChannel.Result) {
        val headers = call.argument<List<String>>("headers") ?: emptyList()
        val rows = call.argument<List<List<String>>>("rows") ?: emptyList()
        val columnWidths = call.argument<List<Int>>("columnWidths") ?: emptyList()
        val alignments = call.argument<List<String>>("alignments") ?: emptyList()
        val title = call.argument<String?>("title")
        val footer = call.argument<String?>("footer")
        logDebug("Adding table with %d headers and %d rows", headers.size, rows.size)
        if (isConnected && currentProtocol != null) {
            try {
                if (currentProtocol is POSManager) {
                    (currentProtocol as POSManager).addTable(headers, rows, columnWidths, alignments.map { when (it.lowercase()) { "center" -> 1; "right" -> 2; else -> 0 } })
                    // Title and footer are read but not printed
                    result.success(true)
                } else {
                    // Only POS managers accept tables; other protocols get UNSUPPORTED instead of
                    // a coordinate fallback.
                    logWarning("Table printing is only supported for POS protocol")
                    result.error("UNSUPPORTED", "Table printing is only supported for POS protocol", null)
                }
            } catch (e: Exception) {
                logError("Failed to add table", e)
                result.error("TABLE_ERROR", "Failed to add table: ${e.message}", null)
            }
        } else {
            logError("Printer not connected for addTable")
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    private fun convertAlignmentToCoordinates(alignment: String): Pair<Int, Int> {
        // The x positions are fixed values independent of the label size, and y is always 0. Any
        // unrecognized name, such as "middle", is treated like "left" and gives (10, 0).
        return when (alignment.lowercase()) {
            "center" -> Pair(150, 0)
            "right" -> Pair(290, 0)
            "left" -> Pair(10, 0)
            else -> Pair(10, 0)
        }
    }
    
    // Event stream handling
    private fun sendStatusUpdate(isConnected: Boolean, status: String, errorMessage: String? = null) {
        // The parameter isConnected shadows the property, so each caller chooses the value to
        // report; the "usb_attached" event, for example, always sends false.
        val statusData = mapOf(
            "isConnected" to isConnected,
            "status" to status,
            "errorMessage" to errorMessage,
            "timestamp" to System.currentTimeMillis()
        )
        logDebug("Sending status update: %s", statusData)
        // Nothing is sent when no Dart listener is attached, and missed events are not replayed
        // when one subscribes later.
        eventSink?.success(statusData)
    }

    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        logDebug("Event channel listener started")
        // Only the latest sink is kept, so a newer listener replaces an older one.
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        logDebug("Event channel listener cancelled")
        eventSink = null
    }

    // Legacy API compatibility methods
    fun printTSPLLabel(call: MethodCall, result: MethodChannel.Result) {
        // Selects TSPL through setProtocol and then prints whatever the current manager holds. The
        // protocol switch stays in effect even if print fails.
        logInfo("printTSPLLabel called (legacy API)")
        // Convert to new API format and call print
        try {
            // The lowercase name works because setProtocol upper-cases it before matching.
            val protocolCall = MethodCall("setProtocol", mapOf("protocol" to "tspl"))
            // The setProtocol reply is swallowed by a do-nothing Result, so only print() answers
            // the Dart call; a protocol error is never reported separately.
            setProtocol(protocolCall, object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
            // The original call is reused, so print() reads its "copies" argument, defaulting to
            // 1.
            print(call, result)
        } catch (e: Exception) {
            logError("Failed to print TSPL label", e)
            result.error("PRINT_ERROR", "Failed to print TSPL label: ${e.message}", null)
        }
    }
    
    fun printCPCLLabel(call: MethodCall, result: MethodChannel.Result) {
        logInfo("printCPCLLabel called (legacy API)")
        try {
            // Same sequence as printTSPLLabel, selecting CPCL. While connected, switching
            // protocols builds a new manager before print() runs.
            val protocolCall = MethodCall("setProtocol", mapOf("protocol" to "cpcl"))
            setProtocol(protocolCall, object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
            print(call, result)
        } catch (e: Exception) {
            logError("Failed to print CPCL label", e)
            result.error("PRINT_ERROR", "Failed to print CPCL label: ${e.message}", null)
        }
    }
    
    fun printZPLLabel(call: MethodCall, result: MethodChannel.Result) {
        logInfo("printZPLLabel called (legacy API)")
        try {
            // Selects ZPL and prints. Because setProtocol always replies true, print() decides the
            // outcome, including NOT_CONNECTED.
            val protocolCall = MethodCall("setProtocol", mapOf("protocol" to "zpl"))
            setProtocol(protocolCall, object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
            print(call, result)
        } catch (e: Exception) {
            logError("Failed to print ZPL label", e)
            result.error("PRINT_ERROR", "Failed to print ZPL label: ${e.message}", null)
        }
    }
    
    fun printESCPOSLabel(call: MethodCall, result: MethodChannel.Result) {
        logInfo("printESCPOSLabel called (legacy API)")
        try {
            // "escpos" selects ProtocolType.POS, the same value that printPOSLabel selects with
            // "pos".
            val protocolCall = MethodCall("setProtocol", mapOf("protocol" to "escpos"))
            setProtocol(protocolCall, object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
            print(call, result)
        } catch (e: Exception) {
            logError("Failed to print ESC/POS label", e)
            result.error("PRINT_ERROR", "Failed to print ESC/POS label: ${e.message}", null)
        }
    }
    
    fun printPOSLabel(call: MethodCall, result: MethodChannel.Result) {
        logInfo("printPOSLabel called (legacy API)")
        try {
            // Same result as printESCPOSLabel; both names reach POSManager through setProtocol.
            val protocolCall = MethodCall("setProtocol", mapOf("protocol" to "pos"))
            setProtocol(protocolCall, object : MethodChannel.Result {
                override fun success(result: Any?) {}
                override fun error(errorCode: String, errorMessage: String?, errorDetails: Any?) {}
                override fun notImplemented() {}
            })
            print(call, result)
        } catch (e: Exception) {
            logError("Failed to print POS label", e)
            result.error("PRINT_ERROR", "Failed to print POS label: ${e.message}", null)
        }
    }
    
    fun sendRawData(call: MethodCall, result: MethodChannel.Result) {
        logInfo("sendRawData called (legacy API)")
        // Checks the connection rather than currentProtocol, so raw bytes can be sent before any
        // protocol manager exists.
        if (isConnected && currentConnection != null) {
            try {
                val data = call.argument<ByteArray>("data")
                if (data != null) {
                    // Replies with the boolean returned by sendData; the ?: false covers the
                    // connection becoming null between the check and the call.
                    result.success(currentConnection?.sendData(data) ?: false)
                } else {
                    result.error("INVALID_DATA", "No data provided", null)
                }
            } catch (e: Exception) {
                logError("Failed to send raw data", e)
                result.error("SEND_ERROR", "Failed to send raw data: ${e.message}", null)
            }
        } else {
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun sendRawString(call: MethodCall, result: MethodChannel.Result) {
        logInfo("sendRawString called (legacy API)")
        if (isConnected && currentConnection != null) {
            try {
                val data = call.argument<String>("data")
                if (data != null) {
                    // Kotlin's toByteArray() encodes as UTF-8, so the printer receives the UTF-8
                    // bytes of the string.
                    result.success(currentConnection?.sendData(data.toByteArray()) ?: false)
                } else {
                    result.error("INVALID_DATA", "No data provided", null)
                }
            } catch (e: Exception) {
                logError("Failed to send raw string", e)
                result.error("SEND_ERROR", "Failed to send raw string: ${e.message}", null)
            }
        } else {
            result.error("NOT_CONNECTED", "Printer not connected", null)
        }
    }

    fun setPrinterConfig(call: MethodCall, result: MethodChannel.Result) {
        logInfo("setPrinterConfig called (legacy API)")
        // Arguments are not read; the reply is always true.
        result.success(true)
    }

    fun getPrinterCapabilities(result: MethodChannel.Result) {
        logInfo("getPrinterCapabilities called (legacy API)")
        try {
            // A fixed map that does not depend on the connection, the chosen protocol or the
            // printer model.
            val capabilities = mapOf(
                "supportsText" to true,
                "supportsBarcode" to true,
                "supportsQRCode" to true,
                "supportsImage" to true,
                "supportsLine" to true,
                "supportsRectangle" to true,
                "supportsCashDrawer" to true,
                "protocols" to listOf("tspl", "zpl", "cpcl", "escpos")
            )
            result.success(capabilities)
        } catch (e: Exception) {
            logError("Failed to get printer capabilities", e)
            result.error("CAPABILITIES_ERROR", "Failed to get capabilities: ${e.message}", null)
        }
    }

    fun cleanup() {
        logInfo("Cleaning up LabelPrinterManagerNew")
        try {
            // If close() throws, executor.shutdown() is skipped. The fields are not reset and no
            // status event is sent, so any later calls still see the previous state.
            currentConnection?.close()
            executor.shutdown()
            logInfo("Cleanup completed successfully")
        } catch (e: Exception) {
            logError("Cleanup failed", e)
        }
    }
}
