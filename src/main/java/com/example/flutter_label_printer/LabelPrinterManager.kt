/*
 * Connects a Flutter app to label printers through the net.posprinter SDK, exposing discovery, one
 * active connection and several print paths to Dart. Method-channel handlers reply through a
 * Result, while connection changes reach Dart as maps pushed on an event channel by
 * sendStatusUpdate. The usual order is initialize, then USB or network discovery, then connect,
 * then print calls, then disconnect or cleanup. connect only starts a connection: the
 * IConnectListener later sets the shared isConnected flag, and every print or send method refuses
 * to run until that flag is true. Each print method wraps the same connection in a
 * language-specific printer object and turns the Dart text into SDK calls line by line.
 */
package com.example.flutter_label_printer

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import net.posprinter.CPCLPrinter
import net.posprinter.IConnectListener
import net.posprinter.IDeviceConnection
import net.posprinter.POSConnect
import net.posprinter.POSPrinter
import net.posprinter.TSPLPrinter
import net.posprinter.ZPLPrinter
import net.posprinter.esc.PosUdpNet

/**
 * Holds at most one printer connection at a time, plus the event sink it reports connection state
 * to. It is also the StreamHandler for that event channel.
 */
class LabelPrinterManager(private val context: Context) : EventChannel.StreamHandler {

    /**
     * Replaced on every connect and set to null by disconnect and cleanup. The print and send
     * methods all write through this one object.
     */
    private var currentConnection: IDeviceConnection? = null
    /**
     * Set to true only by listener code 1. Set to false by failure, interruption or USB-detach
     * codes and by connect, disconnect and cleanup. Together with a non-null currentConnection it
     * gates every print and send call.
     */
    private var isConnected = false
    /**
     * Non-null only between onListen and onCancel. Status updates sent outside that window are
     * dropped.
     */
    private var eventSink: EventChannel.EventSink? = null
    /**
     * A single thread that runs the delayed network-discovery reply, so discovery replies run one
     * after another.
     */
    private val executor: ScheduledExecutorService = Executors.newSingleThreadScheduledExecutor()
    
    // Debug logging
    companion object {
        private const val TAG = "LabelPrinterManager"
        // A compile-time true, so logDebug always logs. logInfo, logWarning and logError log
        // regardless of this flag.
        private const val DEBUG = true
    }

    /**
     * Formats with String.format, so the message must use %-specifiers that match the args. With
     * no args, a stray percent sign in the message can throw.
     */
    private fun logDebug(message: String, vararg args: Any?) {
        if (DEBUG) {
            Log.d(TAG, message.format(*args))
        }
    }

    private fun logInfo(message: String, vararg args: Any?) {
        Log.i(TAG, message.format(*args))
    }

    /**
     * Takes an already-built message with no formatting, which is why its callers use string
     * templates rather than %-specifiers.
     */
    private fun logError(message: String, throwable: Throwable? = null) {
        Log.e(TAG, message, throwable)
    }

    private fun logWarning(message: String, vararg args: Any?) {
        Log.w(TAG, message.format(*args))
    }

    /**
     * One listener is shared by every connection this class creates. For each SDK event code it
     * updates isConnected and pushes a status map to Dart. Codes outside 1 to 6 are only logged.
     */
    private val connectListener = IConnectListener { code, connInfo, msg ->
        logDebug("Connection listener triggered: code=%d, connInfo=%s, msg=%s", code, connInfo, msg)
        
        when (code) {
            // Code 1 is the only place isConnected becomes true, so print calls start working only
            // after this event arrives.
            1 -> {
                logInfo("Connection successful: %s", connInfo)
                isConnected = true
                sendStatusUpdate(true, "connected")
            }
            // Code 2 forwards the SDK message as errorMessage, so Dart can show why the connection
            // did not come up.
            2 -> {
                logError("Connection failed: $msg")
                isConnected = false
                sendStatusUpdate(false, "connection_failed", msg)
            }
            // Code 3 reports the current flag unchanged, because a failed send does not by itself
            // mark the link as down.
            3 -> {
                logError("Send failed: $msg")
                sendStatusUpdate(isConnected, "send_failed", msg)
            }
            4 -> {
                logWarning("Connection interrupted: %s", msg)
                isConnected = false
                sendStatusUpdate(false, "disconnected")
            }
            // Code 5 reports isConnected false in the event but leaves the field untouched, so a
            // live connection stays usable.
            5 -> {
                logInfo("USB device attached")
                sendStatusUpdate(false, "usb_attached")
            }
            6 -> {
                logWarning("USB device detached")
                isConnected = false
                sendStatusUpdate(false, "usb_detached")
            }
            else -> {
                logWarning("Unknown connection event: code=%d, msg=%s", code, msg)
            }
        }
    }

    /**
     * Rethrows after logging, so the caller sees an initialization failure. getUsbDevices, by
     * contrast, swallows its errors.
     */
    fun initialize() {
        logInfo("Initializing LabelPrinterManager")
        try {
            POSConnect.init(context)
            logInfo("POSConnect initialized successfully")
        } catch (e: Exception) {
            logError("Failed to initialize POSConnect", e)
            throw e
        }
    }

    /**
     * Any SDK exception becomes an empty list, so Dart cannot tell "no devices" apart from "lookup
     * failed".
     */
    fun getUsbDevices(): List<String> {
        logDebug("Getting USB devices")
        return try {
            val devices = POSConnect.getUsbDevices(context)
            logInfo("Found %d USB devices: %s", devices.size, devices)
            devices
        } catch (e: Exception) {
            logError("Failed to get USB devices", e)
            emptyList()
        }
    }

    /**
     * Starts a UDP search and replies exactly once, after three seconds, with a list of maps
     * holding macAddress, ipAddress and a combined name. A device found at MAC m and IP i gets the
     * name "m \ i".
     */
    fun discoverNetworkPrinters(result: Result) {
        logInfo("Starting network printer discovery")
        val netDeviceList = mutableListOf<Map<String, String>>()
        val udpNet = PosUdpNet()
        
        try {
            // The SDK reports each device through this callback, possibly from its own thread,
            // while the timer below may read the list.
            udpNet.searchNetDevice { deviceBean ->
                logDebug("Found network device: MAC=%s, IP=%s", deviceBean.macStr, deviceBean.ipStr)
                // Both the add here and the snapshot below lock the same list, so a device
                // reported during the snapshot is never half-added.
                synchronized(netDeviceList) {
                    netDeviceList.add(
                        mapOf(
                            "macAddress" to deviceBean.macStr,
                            "ipAddress" to deviceBean.ipStr,
                            "name" to "${deviceBean.macStr} \\ ${deviceBean.ipStr}"
                        )
                    )
                }
            }
            
            // The reply is sent once, on the main thread, after a fixed 3-second window; it
            // carries whatever devices were reported by then.
            executor.schedule({
                // Copying the list means the reply is not affected by devices that arrive after
                // the window closes. Those later devices are collected but never sent.
                val devices = synchronized(netDeviceList) { netDeviceList.toList() }
                logInfo("Network discovery completed. Found %d devices", devices.size)
                // Flutter requires Result replies on the platform main thread, and the executor
                // thread is not that thread.
                Handler(Looper.getMainLooper()).post { result.success(devices) }
            }, 3, TimeUnit.SECONDS)
        } catch (e: Exception) {
            // Catches failures in starting the search or scheduling the reply. Once cleanup has
            // shut the executor down, schedule throws, and the call ends here with
            // DISCOVERY_ERROR.
            logError("Network discovery failed", e)
            result.error("DISCOVERY_ERROR", "Network discovery failed: ${e.message}", null)
        }
    }

    fun getBluetoothDevices(result: Result) {
        logDebug("Getting Bluetooth devices (not implemented)")
        result.success(emptyList<Map<String, String>>())
    }

    /**
     * Reads type, address and options from the call. options is only logged. A null address is
     * passed on as an empty string.
     */
    fun connect(call: MethodCall, result: Result) {
        val connectionType = call.argument<String>("type")
        val address = call.argument<String>("address")
        val options = call.argument<Map<String, Any>>("options")

        logInfo("Connecting to printer: type=%s, address=%s, options=%s", connectionType, address, options)

        // The previous connection is closed first, so only one link exists at a time and print
        // calls stay blocked until the new listener reports code 1.
        if (currentConnection != null) {
            currentConnection?.close()
            isConnected = false
        }

        try {
            // Each transport name maps to a device number for createDevice. "mac" builds and
            // connects in a single connectMac call, and any other type leaves the connection null.
            currentConnection = when (connectionType) {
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
                    // Đối với MAC connection, sử dụng connectMac
                    POSConnect.connectMac(address ?: "", connectListener)
                }
                else -> {
                    logError("Unknown connection type: $connectionType")
                    null
                }
            }
            
            // A success of true here means only that the attempt started. Dart learns the real
            // outcome from the status events the listener sends.
            if (currentConnection != null && connectionType != "mac") {
                logDebug("Initiating connection to: %s", address)
                currentConnection?.connect(address ?: "", connectListener)
                result.success(true)
            } else if (connectionType == "mac") {
                // Đối với MAC connection, connection đã được tạo trực tiếp
                logInfo("MAC connection initiated")
                result.success(true)
            } else {
                logError("Failed to create connection for type: $connectionType")
                // An unknown type answers false rather than an error, so Dart must check the
                // boolean.
                result.success(false)
            }
        } catch (e: Exception) {
            logError("Connection failed", e)
            // Only exceptions thrown while creating or starting the connection land here. Later
            // failures arrive as listener code 2.
            result.error("CONNECTION_ERROR", "Connection failed: ${e.message}", null)
        }
    }

    /**
     * Unlike cleanup, this pushes a "disconnected" event, so Dart listeners see the change even if
     * the SDK sends no interruption code.
     */
    fun disconnect(result: Result) {
        logInfo("Disconnecting from printer")
        try {
            currentConnection?.close()
            currentConnection = null
            isConnected = false
            sendStatusUpdate(false, "disconnected")
            logInfo("Disconnected successfully")
            result.success(true)
        } catch (e: Exception) {
            logError("Error during disconnect", e)
            result.error("DISCONNECT_ERROR", "Disconnect failed: ${e.message}", null)
        }
    }

    /**
     * Returns the listener-maintained flag as it is, without probing the device.
     */
    fun isConnected(): Boolean {
        logDebug("Checking connection status: %s", isConnected)
        return isConnected
    }

    /**
     * Builds its answer from the local flag, not from the printer, and it works without a
     * connection. Disconnected gives {isConnected: false, status: "disconnected", timestamp: now}.
     */
    fun getPrinterStatus(result: Result) {
        logDebug("Getting printer status")
        val status = mapOf(
            "isConnected" to isConnected,
            "status" to if (isConnected) "connected" else "disconnected",
            "timestamp" to System.currentTimeMillis()
        )
        logDebug("Printer status: %s", status)
        result.success(status)
    }

    /**
     * Sends a TSPL header built from width, height and optional gap, then runs the content lines
     * through parseAndExecuteTSPL. Numbers arrive from Dart as Double, in millimetres.
     */
    fun printTSPLLabel(call: MethodCall, result: Result) {
        logInfo("Starting TSPL label print")
        // The same guard opens every print and send method. It answers NOT_CONNECTED when the
        // listener has not reported a connection yet or after disconnect.
        if (!isConnected || currentConnection == null) {
            logError("Printer not connected for TSPL print")
            result.error("NOT_CONNECTED", "Printer not connected", null)
            return
        }

        try {
            val content = call.argument<String>("content") ?: ""
            val width = call.argument<Double>("width")
            val height = call.argument<Double>("height")
            val gap = call.argument<Double>("gap")
            val config = call.argument<Map<String, Any>>("config")

            logDebug("TSPL print parameters: width=%s, height=%s, gap=%s, config=%s", width, height, gap, config)
            logDebug("TSPL content length: %d characters", content.length)

            // The non-null check above is what lets the !! pass here. The printer object writes to
            // the shared connection.
            val printer = TSPLPrinter(currentConnection!!)

            when {
                width != null && height != null -> {
                    logDebug("Setting label size: %fx%f mm", width, height)
                    if (gap != null) {
                        logDebug("Setting label gap: %f mm", gap)
                        // The gap is sent before the size and the rest of the header. The offset
                        // argument is always 0.0.
                        printer.gapMm(gap, 0.0)
                    }
                    // The header uses fixed density, origin and direction, and cls ends it before
                    // any content lines are sent.
                    printer.sizeMm(width, height)
                            .density(10)
                            .reference(0, 0)
                            .direction(0)
                            .cls()
                    parseAndExecuteTSPL(printer, content)
                }
            }
            
            // Success is reported once the commands are handed to the SDK. It does not confirm
            // that a label came out.
            result.success(true)
        } catch (e: Exception) {
            logError("TSPL print failed", e)
            result.error("PRINT_ERROR", e.message, null)
        }
    }

    fun printCPCLLabel(call: MethodCall, result: Result) {
        logInfo("Starting CPCL label print")
        if (!isConnected || currentConnection == null) {
            logError("Printer not connected for CPCL print")
            result.error("NOT_CONNECTED", "Printer not connected", null)
            return
        }

        try {
            val content = call.argument<String>("content") ?: ""
            val pageWidth = call.argument<Int>("pageWidth")
            val config = call.argument<Map<String, Any>>("config")

            logDebug("CPCL print parameters: pageWidth=%s, config=%s", pageWidth, config)
            logDebug("CPCL content length: %d characters", content.length)

            val printer = CPCLPrinter(currentConnection!!)

            when {
                pageWidth != null -> {
                    logDebug("Initializing CPCL printer with page width: %d", pageWidth)
                    // When pageWidth is given, the printer is initialized with it and a quantity
                    // of 1. A "!" line in the content initializes it again with its own values.
                    printer.initializePrinter(pageWidth, 1)
                }
            }
            
            logDebug("Parsing and executing CPCL commands")
            parseAndExecuteCPCL(printer, content)
            
            logInfo("CPCL label print completed successfully")
            result.success(true)
        } catch (e: Exception) {
            logError("CPCL print failed", e)
            result.error("PRINT_ERROR", e.message, null)
        }
    }

    fun printZPLLabel(call: MethodCall, result: Result) {
        logInfo("Starting ZPL label print")
        if (!isConnected || currentConnection == null) {
            logError("Printer not connected for ZPL print")
            result.error("NOT_CONNECTED", "Printer not connected", null)
            return
        }

        try {
            val content = call.argument<String>("content") ?: ""
            val printerWidth = call.argument<Int>("printerWidth")
            val labelLength = call.argument<Int>("labelLength")
            val config = call.argument<Map<String, Any>>("config")

            logDebug("ZPL print parameters: printerWidth=%s, labelLength=%s, config=%s", printerWidth, labelLength, config)
            logDebug("ZPL content length: %d characters", content.length)

            val printer = ZPLPrinter(currentConnection!!)
            // addStart comes before the width and length settings, and parseAndExecuteZPL closes
            // the job with addEnd.
            printer.addStart()

            when {
                printerWidth != null -> {
                    logDebug("Setting ZPL printer width: %d", printerWidth)
                    printer.setPrinterWidth(printerWidth)
                }
            }

            when {
                labelLength != null -> {
                    logDebug("Setting ZPL label length: %d", labelLength)
                    printer.setLabelLength(labelLength)
                }
            }
            
            logDebug("Parsing and executing ZPL commands")
            parseAndExecuteZPL(printer, content)
            logInfo("ZPL label print completed successfully")
            result.success(true)
        } catch (e: Exception) {
            logError("ZPL print failed", e)
            result.error("PRINT_ERROR", e.message, null)
        }
    }

    fun printESCPOSLabel(call: MethodCall, result: Result) {
        if (!isConnected || currentConnection == null) {
            result.error("NOT_CONNECTED", "Printer not connected", null)
            return
        }

        try {
            val content = call.argument<String>("content") ?: ""
            val config = call.argument<Map<String, Any>>("config")

            // The config argument is read but not used. Content handling is entirely in
            // parseAndExecuteESCPOS.
            val printer = POSPrinter(currentConnection!!)
            
            // Xử lý ESC/POS commands ở đây
            parseAndExecuteESCPOS(printer, content)
            
            result.success(true)
        } catch (e: Exception) {
            result.error("PRINT_ERROR", e.message, null)
        }
    }

    fun sendRawData(call: MethodCall, result: Result) {
        if (!isConnected || currentConnection == null) {
            result.error("NOT_CONNECTED", "Printer not connected", null)
            return
        }

        try {
            val data = call.argument<List<Int>>("data") ?: emptyList()
            // Each Int keeps only its low 8 bits, so 255 becomes byte -1 and 256 becomes 0. A
            // missing list sends an empty array.
            val byteArray = data.map { it.toByte() }.toByteArray()
            currentConnection?.sendData(byteArray)
            result.success(true)
        } catch (e: Exception) {
            result.error("SEND_ERROR", e.message, null)
        }
    }

    fun sendRawString(call: MethodCall, result: Result) {
        if (!isConnected || currentConnection == null) {
            result.error("NOT_CONNECTED", "Printer not connected", null)
            return
        }

        try {
            val data = call.argument<String>("data") ?: ""
            // Kotlin's toByteArray encodes as UTF-8, so "é" goes out as two bytes.
            currentConnection?.sendData(data.toByteArray())
            result.success(true)
        } catch (e: Exception) {
            result.error("SEND_ERROR", e.message, null)
        }
    }

    fun setPrinterConfig(call: MethodCall, result: Result) {
        if (!isConnected || currentConnection == null) {
            result.error("NOT_CONNECTED", "Printer not connected", null)
            return
        }

        try {
            val config = call.argument<Map<String, Any>>("config") ?: emptyMap()
            
            result.success(true)
        } catch (e: Exception) {
            result.error("CONFIG_ERROR", e.message, null)
        }
    }

    fun getPrinterCapabilities(result: Result) {
        if (!isConnected || currentConnection == null) {
            result.error("NOT_CONNECTED", "Printer not connected", null)
            return
        }

        try {
            // Every value is a constant. Nothing is asked of the printer, so the answer is the
            // same for any connected device.
            val capabilities = mapOf(
                "supportsTSPL" to true,
                "supportsCPCL" to true,
                "supportsZPL" to true,
                "supportsESCPOS" to true,
                "maxWidth" to 384,
                "maxHeight" to 1000,
                "supportsBarcode" to true,
                "supportsQRCode" to true,
                "supportsImage" to true
            )
            
            result.success(capabilities)
        } catch (e: Exception) {
            result.error("CAPABILITIES_ERROR", e.message, null)
        }
    }

    // Helper methods
    private fun parseAndExecuteTSPL(printer: TSPLPrinter, content: String) {
        // Content is split on "\n" only, so a trailing "\r" is removed by trim. lineCount counts
        // blank lines too, so the logged numbers match the source lines.
        logDebug("Parsing TSPL content: %d lines", content.split("\n").size)
        val lines = content.split("\n")
        var lineCount = 0
        
        for (line in lines) {
            lineCount++
            val trimmedLine = line.trim()
            
            if (trimmedLine.isEmpty()) {
                logDebug("Line %d: Empty line, skipping", lineCount)
                continue
            }
            logDebug("Line %d: %s", lineCount, trimmedLine)
            
            // Tách lệnh và tham số bằng khoảng trắng
            val parts = trimmedLine.split(" ")
            if (parts.isEmpty()) {
                logWarning("Line %d: No parts after split", lineCount)
                continue
            }
            
            // Only the command word is uppercased. Arguments keep their case, and tokens come from
            // single spaces, so two spaces in a row produce an empty token.
            val cmd = parts[0].uppercase()
            logDebug("Line %d: Command=%s, Parts=%d", lineCount, cmd, parts.size)
            
            when (cmd) {
                "SIZE" -> {
                    // "SIZE 40 mm, 30 mm" splits into SIZE, 40, "mm,", 30, mm, so parts[1] is 40
                    // and parts[3] is 30. An unreadable number becomes 0.0.
                    if (parts.size >= 4) {
                        val width = parts[1].toDoubleOrNull() ?: 0.0
                        val height = parts[3].toDoubleOrNull() ?: 0.0
                        logDebug("Line %d: Setting size to %fx%f mm", lineCount, width, height)
                        printer.sizeMm(width, height)
                    } else {
                        logWarning("Line %d: SIZE command needs at least 4 parts, got %d", lineCount, parts.size)
                    }
                }
                "GAP" -> {
                    // Four tokens are required, as in "GAP 2 mm, 0 mm", but only parts[1] is read.
                    // The offset is always 0.0.
                    if (parts.size >= 4) {
                        val gap = parts[1].toDoubleOrNull() ?: 0.0
                        logDebug("Line %d: Setting gap to %f mm", lineCount, gap)
                        printer.gapMm(gap, 0.0)
                    } else {
                        logWarning("Line %d: GAP command needs at least 4 parts, got %d", lineCount, parts.size)
                    }
                }
                "TEXT" -> {
                    // "TEXT 10 20 3 0 1 1 "Hi"" gives x 10, y 20, font "3", rotation 0, scales 1
                    // and text Hi. Text with spaces is cut at its first space, so only "Hello" of
                    // "Hello World" is printed.
                    if (parts.size >= 8) {
                        val x = parts[1].toIntOrNull() ?: 0
                        val y = parts[2].toIntOrNull() ?: 0
                        val font = parts[3]
                        val rotation = parts[4].toIntOrNull() ?: 0
                        val xMul = parts[5].toIntOrNull() ?: 1
                        val yMul = parts[6].toIntOrNull() ?: 1
                        val text = parts[7].replace("\"", "") // Xóa dấu ngoặc kép nếu có
                        val fontNum = getTSPLFont(font)
                        logDebug("Line %d: Adding text at (%d,%d) with font %s: '%s'", lineCount, x, y, font, text)
                        printer.text(x, y, fontNum, rotation, xMul, yMul, text)
                    } else {
                        logWarning("Line %d: TEXT command needs at least 8 parts, got %d", lineCount, parts.size)
                    }
                }
                "QRCODE" -> {
                    // "QRCODE 10 10 H 6 abc" gives x 10, y 10, EC level H, cell size 6 and content
                    // abc. An unreadable size falls back to 4.
                    if (parts.size >= 6) {
                        val x = parts[1].toIntOrNull() ?: 0
                        val y = parts[2].toIntOrNull() ?: 0
                        val ecLevel = parts[3]
                        val size = parts[4].toIntOrNull() ?: 4
                        val content = parts[5]
                        val ecLevelParam = getTSPLECLevel(ecLevel)
                        logDebug("Line %d: Adding QR code at (%d,%d) EC level %s size %d: '%s'", lineCount, x, y, ecLevel, size, content)
                        // The two arguments after the size are always "M" and 0 and are never read
                        // from the line.
                        printer.qrcode(x, y, ecLevelParam, size, "M", 0, content)
                    } else {
                        logWarning("Line %d: QRCODE command needs at least 6 parts, got %d", lineCount, parts.size)
                    }
                }
                "BARCODE" -> {
                    // The token order is x, y, type, height, content. An unreadable height becomes
                    // 100, and the content is a single token.
                    if (parts.size >= 6) {
                        val x = parts[1].toIntOrNull() ?: 0
                        val y = parts[2].toIntOrNull() ?: 0
                        val codeType = parts[3]
                        val height = parts[4].toIntOrNull() ?: 100
                        val content = parts[5]
                        val codeTypeParam = getTSPLCodeType(codeType).toInt()
                        logDebug("Line %d: Adding barcode at (%d,%d) type %s height %d: '%s'", lineCount, x, y, codeType, height, content)
                        printer.barcode(x, y, codeTypeParam.toString(), height, content)
                    } else {
                        logWarning("Line %d: BARCODE command needs at least 6 parts, got %d", lineCount, parts.size)
                    }
                }
                "PRINT" -> {
                    // "PRINT 3" prints 3 copies. A bare PRINT, or an unreadable count, prints 1.
                    if (parts.size >= 2) {
                        val copies = parts[1].toIntOrNull() ?: 1
                        logDebug("Line %d: Printing %d copies", lineCount, copies)
                        printer.print(copies)
                    } else {
                        logDebug("Line %d: Printing 1 copy (default)", lineCount)
                        printer.print(1)
                    }
                }
                else -> {
                    logWarning("Line %d: Unknown TSPL command: %s", lineCount, cmd)
                }
            }
        }
        logDebug("TSPL parsing completed: %d lines processed", lineCount)
    }

    /**
     * Same space-split scheme as TSPL; TEXT does not read parts[4], the text is the single token
     * parts[5], and unrecognised commands are skipped without a log.
     */
    private fun parseAndExecuteCPCL(printer: CPCLPrinter, content: String) {
        // Lines are trimmed, blank lines are skipped, and only the first token is uppercased.
        val lines = content.split("\n")
        for (line in lines) {
            val trimmedLine = line.trim()
            if (trimmedLine.isEmpty()) continue

            val parts = trimmedLine.split(" ")
            if (parts.isEmpty()) continue

            val cmd = parts[0].uppercase()
            when (cmd) {
                "!" -> {
                    // The header "! offset dpi dpi height quantity"; a missing or unreadable height
                    // becomes 200 and quantity 1.
                    val height = parts.getOrNull(4)?.toIntOrNull() ?: 200
                    val quantity = parts.getOrNull(5)?.toIntOrNull() ?: 1
                    // "! 0 200 200 210 1" leads to initializePrinter(210, 1).
                    printer.initializePrinter(height, quantity)
                }
                "TEXT" -> {
                    if (parts.size >= 6) {
                        val x = parts[1].toIntOrNull() ?: 0
                        val y = parts[2].toIntOrNull() ?: 0
                        val font = parts[3].toIntOrNull() ?: 0
                        val text = parts[5]
                        printer.addText(x, y, font.toString(), text)
                    }
                }
                "BARCODE" -> {
                    if (parts.size >= 6) {
                        val x = parts[1].toIntOrNull() ?: 0
                        val y = parts[2].toIntOrNull() ?: 0
                        val codeType = parts[3]
                        val height = parts[4].toIntOrNull() ?: 50
                        val content = parts[5]
                        val codeTypeParam = getCPCLCodeType(codeType)
                        // The type passes through getCPCLCodeType, so an unknown name falls back
                        // to "128". An unreadable height becomes 50.
                        printer.addBarcode(x, y, codeTypeParam, height, content)
                    }
                }
                "PRINT" -> {
                    // Any tokens after PRINT are ignored, and addPrint takes no copy count.
                    printer.addPrint()
                }
            }
        }
    }

    /**
     * Does not parse ZPL. Each trimmed line that starts with "^" goes as raw bytes straight to the
     * connection, and all other lines are dropped.
     */
    private fun parseAndExecuteZPL(printer: ZPLPrinter, content: String) {
        val lines = content.split("\n")
        for (line in lines) {
            val trimmedLine = line.trim()
            // A line such as "~JA" or a bare field value without a caret is skipped.
            if (trimmedLine.isEmpty() || !trimmedLine.startsWith("^")) continue

            // Gửi ZPL command trực tiếp
            currentConnection?.sendData(trimmedLine.toByteArray())
        }
        // addEnd runs even when no lines were sent, so an empty content still produces an empty
        // start/end job.
        printer.addEnd()
    }

    /**
     * Each trimmed line must match INIT, FEED or CUT exactly, including case. Any other line,
     * "init" among them, is printed as plain text.
     */
    private fun parseAndExecuteESCPOS(printer: POSPrinter, content: String) {
        val lines = content.split("\n")
        for (line in lines) {
            val trimmedLine = line.trim()
            if (trimmedLine.isEmpty()) continue

            // Xử lý ESC/POS commands
            when (trimmedLine) {
                "INIT" -> printer.initializePrinter()
                "FEED" -> printer.feedLine(1)
                "CUT" -> printer.cutHalfAndFeed(1)
                else -> printer.printString(trimmedLine)
            }
        }
    }

    /**
     * Only "1" to "4" pass through. Any other font token, such as "5", becomes "1".
     */
    private fun getTSPLFont(fontType: String): String {
        return when (fontType) {
            "1" -> "1"
            "2" -> "2"
            "3" -> "3"
            "4" -> "4"
            else -> "1"
        }
    }

    /**
     * The type is uppercased before matching, so "ean13" becomes "EAN13". An unknown name becomes
     * "128".
     */
    private fun getTSPLCodeType(codeType: String): String {
        return when (codeType.uppercase()) {
            "128" -> "128"
            "EAN8" -> "EAN8"
            "UPCA" -> "UPCA"
            "UPCE" -> "UPCE"
            "EAN13" -> "EAN13"
            "CODABAR" -> "CODABAR"
            "39" -> "39"
            "93" -> "93"
            "ITF" -> "ITF"
            else -> "128"
        }
    }

    /**
     * Case-insensitive: "h" becomes "H", and anything other than L, M, Q or H becomes "M".
     */
    private fun getTSPLECLevel(ecLevel: String): String {
        return when (ecLevel.uppercase()) {
            "L" -> "L"
            "M" -> "M"
            "Q" -> "Q"
            "H" -> "H"
            else -> "M"
        }
    }

    /**
     * Has the same list as the TSPL mapping but without ITF, so "ITF" becomes "128" here.
     */
    private fun getCPCLCodeType(codeType: String): String {
        return when (codeType.uppercase()) {
            "128" -> "128"
            "EAN8" -> "EAN8"
            "UPCA" -> "UPCA"
            "UPCE" -> "UPCE"
            "EAN13" -> "EAN13"
            "CODABAR" -> "CODABAR"
            "39" -> "39"
            "93" -> "93"
            else -> "128"
        }
    }

    /**
     * Every event map has the same four keys. errorMessage is null unless the caller passes one,
     * and the timestamp is taken when the map is built.
     */
    private fun sendStatusUpdate(isConnected: Boolean, status: String, errorMessage: String? = null) {
        val statusData = mapOf(
            "isConnected" to isConnected,
            "status" to status,
            "errorMessage" to errorMessage,
            "timestamp" to System.currentTimeMillis()
        )
        logDebug("Sending status update: %s", statusData)
        // Nothing is sent when no Dart listener is attached, and dropped events are not queued.
        eventSink?.success(statusData)
    }

    // EventChannel.StreamHandler implementation
    override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        logInfo("Event channel listener started")
        // A new listen replaces any earlier sink, so only the latest listener gets events.
        eventSink = events
    }

    override fun onCancel(arguments: Any?) {
        logInfo("Event channel listener cancelled")
        // Clearing the sink makes the following status updates no-ops instead of writing to a
        // closed stream.
        eventSink = null
    }

    /**
     * Closes the connection and stops the executor without pushing a status event, unlike
     * disconnect. A discovery started afterwards fails with DISCOVERY_ERROR.
     */
    fun cleanup() {
        logInfo("Cleaning up LabelPrinterManager")
        try {
            currentConnection?.close()
            currentConnection = null
            isConnected = false
            // shutdown stops new tasks from being scheduled, but under the default
            // scheduled-executor policy a pending discovery reply still runs.
            executor.shutdown()
            logInfo("Cleanup completed successfully")
        } catch (e: Exception) {
            logError("Error during cleanup", e)
        }
    }
}
