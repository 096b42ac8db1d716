/*
 * Drives a terminal's built-in printer, which it obtains from the POSTerminal singleton. Calls
 * must go in this order: initialize, then open, then any print calls, then close or cleanup.
 * isInitialized gates open, isOpen gates every print call, and each of those methods returns false
 * when its gate is not set. Failures come back as false rather than as exceptions. initialize
 * catches any exception, but the other methods catch only DeviceException, so other exceptions
 * still reach the caller.
 */
package com.selrivel.wizarpos

import android.content.Context
import android.graphics.BitmapFactory
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.meltatia.DeviceException
import com.meltatia.POSTerminal
import com.meltatia.printer.Format
import com.meltatia.printer.PrinterDevice
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

class WizarposPrinter(private val context: Context) {
	
	companion object {
		private const val TAG = "WizarposPrinter"
	}
	
	private var printerDevice: PrinterDevice? = null
	private var isOpen: Boolean = false
	private var isInitialized: Boolean = false
	private val uiThreadHandler = Handler(Looper.getMainLooper())
	private val executorService: ExecutorService = Executors.newSingleThreadExecutor()
	
	fun initialize(): Boolean {
		return try {
			Log.d(TAG, "initialize: Initializing Wizarpos printer")
			val posTerminal = POSTerminal.getInstance(context)
			// If the device is of another type, the cast throws and the catch returns false with
			// isInitialized cleared.
			printerDevice = posTerminal.getDevice("meltatia.device.printer") as PrinterDevice
			isInitialized = true
			Log.d(TAG, "initialize: Printer initialized successfully")
			true
		} catch (e: Exception) {
			Log.e(TAG, "initialize: Failed to initialize printer", e)
			isInitialized = false
			false
		}
	}
	
	fun open(): Boolean {
		return try {
			if (!isInitialized) {
				Log.e(TAG, "open: Printer not initialized")
				return false
			}
			
			Log.d(TAG, "open: Opening printer")
			printerDevice?.open()
			isOpen = true
			Log.d(TAG, "open: Printer opened successfully")
			true
		} catch (e: DeviceException) {
			Log.e(TAG, "open: Failed to open printer", e)
			isOpen = false
			false
		}
	}
	
	fun close(): Boolean {
		return try {
			// Closing a printer that is not open counts as success, so close and cleanup can be
			// called more than once.
			if (!isOpen) {
				Log.d(TAG, "close: Printer not open")
				return true
			}
			
			Log.d(TAG, "close: Closing printer")
			printerDevice?.close()
			// Set only after close returns. A DeviceException leaves isOpen true, so a later close
			// tries again.
			isOpen = false
			Log.d(TAG, "close: Printer closed successfully")
			true
		} catch (e: DeviceException) {
			Log.e(TAG, "close: Failed to close printer", e)
			false
		}
	}
	
	fun printText(text: String, fontSize: Int = 12, bold: Boolean = false, alignment: Int = 1): Boolean {
		return try {
			if (!isOpen) {
				Log.e(TAG, "printText: Printer not open")
				return false
			}
			
			Log.d(TAG, "printText: Printing text: $text")
			val format = Format()
			// Every format value is passed as a string. For example, the defaults give size "12",
			// bold "false" and align "1".
			format.setParameter("size", fontSize.toString())
			format.setParameter("bold", if (bold) "true" else "false")
			format.setParameter("align", alignment.toString())
			
			printerDevice?.printlnText(format, text)
			Log.d(TAG, "printText: Text printed successfully")
			true
		} catch (e: DeviceException) {
			Log.e(TAG, "printText: Failed to print text", e)
			false
		}
	}
	
	fun printImage(imageData: ByteArray): Boolean {
		return try {
			if (!isOpen) {
				Log.e(TAG, "printImage: Printer not open")
				return false
			}
			
			Log.d(TAG, "printImage: Printing image, size: ${imageData.size}")
			// Returns null for an empty array or for bytes that cannot be decoded as an image, and
			// then the method returns false without touching the printer.
			val bitmap = BitmapFactory.decodeByteArray(imageData, 0, imageData.size)
			if (bitmap != null) {
				printerDevice?.printBitmap(bitmap)
				Log.d(TAG, "printImage: Image printed successfully")
				true
			} else {
				Log.e(TAG, "printImage: Failed to decode image")
				false
			}
		} catch (e: DeviceException) {
			Log.e(TAG, "printImage: Failed to print image", e)
			false
		}
	}
	
	fun printLineFeed(lines: Int = 1): Boolean {
		return try {
			if (!isOpen) {
				Log.e(TAG, "printLineFeed: Printer not open")
				return false
			}
			
			Log.d(TAG, "printLineFeed: Feeding $lines lines")
			// Prints one empty line per count. With 0 or a negative count the range is empty,
			// nothing is printed and true is still returned.
			for (i in 1..lines) {
				printerDevice?.printlnText("")
			}
			Log.d(TAG, "printLineFeed: Line feed completed")
			true
		} catch (e: DeviceException) {
			Log.e(TAG, "printLineFeed: Failed to feed lines", e)
			false
		}
	}
	
	fun executePrint(): Boolean {
		return try {
			if (!isOpen) {
				Log.e(TAG, "executePrint: Printer not open")
				return false
			}
			
			Log.d(TAG, "executePrint: Executing print")
			printerDevice?.printText("")
			Log.d(TAG, "executePrint: Print executed successfully")
			true
		} catch (e: DeviceException) {
			Log.e(TAG, "executePrint: Failed to execute print", e)
			false
		}
	}
	
	fun cleanup() {
		try {
			// Closes the printer before shutting down the executor. A failed close is logged
			// inside close and returns false instead of throwing, so the shutdown still runs.
			if (isOpen) {
				close()
			}
			executorService.shutdown()
			Log.d(TAG, "cleanup: Printer cleanup completed")
		} catch (e: Exception) {
			Log.e(TAG, "cleanup: Error during cleanup", e)
		}
	}
}
