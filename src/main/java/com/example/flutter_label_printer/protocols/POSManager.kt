/*
 * Drives a receipt printer through POSPrinter, where each add call issues its item straight to the
 * printer in call order instead of placing it on a label. y only appears in the log, x only picks
 * left, center or right alignment, and lines and rectangles are built from rows of characters
 * sized by the standard font. setLabelSize and clear only log, and print only feeds and cuts once
 * per copy. The aligned methods and addTable take an alignment word or a table instead of
 * coordinates and share the same font, barcode and alignment conversions.
 */
package com.example.flutter_label_printer.protocols

import android.graphics.Bitmap
import android.util.Log

import com.example.flutter_label_printer.config.BarcodeConfig
import com.example.flutter_label_printer.config.BarcodeType
import com.example.flutter_label_printer.config.FontConfig
import com.example.flutter_label_printer.config.FontWeight
import com.example.flutter_label_printer.config.ImageConfig
import com.example.flutter_label_printer.config.QRConfig

import net.posprinter.IDeviceConnection
import net.posprinter.POSPrinter
import net.posprinter.model.PTable

class POSManager(private val connection: IDeviceConnection) : LabelPrinterProtocol() {
    private val printer = POSPrinter(connection)
    private val TAG = "POSManager"
    /**
     * Gates logDebug only; info and error messages are logged either way.
     */
    private val DEBUG = true
    /**
     * Lines and rectangles are drawn in characters of the standard font, 12 dots wide and 24 tall.
     */
    private val CHAR_WIDTH_DOTS = 12
    private val CHAR_HEIGHT_DOTS = 24

    override fun initializePrinter() {
        logDebug("Initializing POS printer")
        try {
            logInfo("POS printer initialized successfully")
        } catch (e: Exception) {
            logError("Failed to initialize POS printer: %s", e.message)
            throw e
        }
    }

    override fun addText(x: Int, y: Int, text: String, font: FontConfig) {
        logDebug("Adding text: '%s' at (%d,%d)", text, x, y)
        // Only x is used, to pick an alignment
        val alignment = convertCoordinatesToAlignment(x)
        val posFont = convertFontToPOS(font)
        
        // Style and size come from convertFontToPOS, e.g. a bold size-18 font gives style 8 and
        // size 1.
        printer.printText(text, alignment, posFont.fontStyle, posFont.size)
    }

    override fun addBarcode(x: Int, y: Int, data: String, type: BarcodeType, config: BarcodeConfig) {
        logDebug("Adding barcode: '%s' type %s at (%d,%d)", data, type, x, y)
        val barcodeType = convertBarcodeType(type)
        val alignment = convertCoordinatesToAlignment(x)
        
        // Text position: 3 when the text is shown, 0 when hidden
        printer.printBarCode(data, barcodeType, config.width, config.height, alignment, if (config.showText) 
            3 else 
            0)
    }

    override fun addQRCode(x: Int, y: Int, data: String, config: QRConfig) {
        logDebug("Adding QR code: '%s' at (%d,%d)", data, x, y)
        val alignment = convertCoordinatesToAlignment(x)
        
        printer.printQRCode(data)
    }

    override fun addImage(x: Int, y: Int, bitmap: Bitmap, config: ImageConfig) {
        logDebug("Adding image at (%d,%d), size: %dx%d", x, y, bitmap.width, bitmap.height)
        val alignment = convertCoordinatesToAlignment(x)
        
        val image = fitImage(bitmap, config)
        // The third argument is the fitted width only when config.width is set; otherwise 384 is
        // passed, even if config.height alone resized the image.
        printer.printBitmap(image, alignment, if (config.width != null) image.width else 384)
    }

    override fun addLine(x1: Int, y1: Int, x2: Int, y2: Int, thickness: Int) {
        logDebug("Adding line from (%d,%d) to (%d,%d), thickness: %d", x1, y1, x2, y2, thickness)
        // Drawn as a row of underscores, one per character width of the line's length
        val lineChar = "_".repeat(Math.abs(x2 - x1) / CHAR_WIDTH_DOTS)
        // For x1 = 0 and x2 = 100 that is 100 / 12 = 8 underscores; a span under 12 dots prints an
        // empty string, and y1, y2 and thickness only appear in the log.
        printer.printString(lineChar)
    }

    override fun addRectangle(x: Int, y: Int, width: Int, height: Int, thickness: Int, filled: Boolean) {
        logDebug("Adding rectangle at (%d,%d) size %dx%d, thickness: %d, filled: %s", x, y, width, height, thickness, filled)
        // Use text-based approximation: the size in dots becomes characters and rows
        val columns = width / CHAR_WIDTH_DOTS
        // Example: width 120 and height 96 give 10 columns and 4 rows; integer division drops any
        // remainder, so height 40 still gives 1 row.
        val rows = height / CHAR_HEIGHT_DOTS
        if (filled) {
            // A negative column count makes repeat throw IllegalArgumentException.
            for (row in 0 until rows) {
                // Every row is the same run of full blocks; 0 rows print nothing.
                val line = "█".repeat(columns)
                printer.printString(line)
            }
        } else {
            val topBottom = "─".repeat(columns)
            // Width must be at least 2 characters here, or repeat gets a negative count and throws
            // IllegalArgumentException.
            val sides = "│" + " ".repeat(columns - 2) + "│"
            printer.printString(topBottom)
            // 4 rows print top, two side rows, then bottom. 2 rows print top and bottom with no
            // sides.
            for (row in 1 until rows - 1) {
                printer.printString(sides)
            }
            // With 0 or 1 rows only the top edge is printed, since the side loop is empty and this
            // check fails.
            if (rows > 1) {
                printer.printString(topBottom)
            }
        }
    }

    override fun setLabelSize(width: Double, height: Double) {
        logDebug("Setting label size: %fx%f", width, height)
        // Only logged; nothing is sent to the printer
    }

    override fun print(copies: Int) {
        logInfo("Printing %d copies", copies)
        // Copies only repeat the feed and half cut; the added content is not sent again, and a
        // copies value of 0 or below does nothing.
        repeat(copies) {
            printer.feedLine()
            printer.cutHalfAndFeed(1) // Cut halfway and feed 1 line
        }
    }

    override fun clear() {
        logDebug("Clearing POS content")
        // Only logged; nothing is sent to the printer
    }

    override fun openCashDrawer(): Boolean {
        logInfo("Opening cash drawer")
        // Any exception from openCashBox is logged and reported as false rather than thrown.
        return try {
            printer.openCashBox(0)
            true
        } catch (e: Exception) {
            logError("Failed to open cash drawer: %s", e.message)
            false
        }
    }

    /**
     * Carries the style and size that both text methods pass on to printText.
     */
    data class POSFont(val fontStyle: Int, val size: Int)

    // Additional POS-specific methods for receipt formatting
    fun addTable(headers: List<String>, rows: List<List<String>>, columnWidths: List<Int>, alignments: List<Int>) {
        logDebug("Adding table with %d headers and %d rows", headers.size, rows.size)
        // Create a table using PTable class
        val table = PTable(headers.toTypedArray(), columnWidths.toTypedArray(), alignments.toTypedArray())
        
        /**
         * Each row's first cell is passed separately ahead of the full row; an empty row makes
         * row[0] throw IndexOutOfBoundsException.
         */
        rows.forEach { row ->
            table.addRow(row[0], row.toTypedArray(), "")
        }
        
        printer.printTable(table)
    }

    fun addTextAligned(text: String, alignment: String, font: FontConfig) {
        logDebug("Adding aligned text: '%s' with alignment: %s", text, alignment)
        // Case-insensitive: "Center" gives 1, "RIGHT" gives 2, and any other word, including
        // "left", gives 0.
        val alignValue = convertStringToAlignment(alignment)
        val posFont = convertFontToPOS(font)
        
        printer.printText(text, alignValue, posFont.fontStyle, posFont.size)
    }

    fun addBarcodeAligned(data: String, type: BarcodeType, alignment: String, config: BarcodeConfig) {
        logDebug("Adding aligned barcode: '%s' type %s with alignment: %s", data, type, alignment)
        val barcodeType = convertBarcodeType(type)
        val alignValue = convertStringToAlignment(alignment)
        
        printer.printBarCode(data, barcodeType, config.width, config.height, alignValue, 
            if (config.showText) 3 else 
            0)
    }

    fun addQRCodeAligned(data: String, alignment: String, config: QRConfig) {
        logDebug("Adding aligned QR code: '%s' with alignment: %s", data, alignment)
        val alignValue = convertStringToAlignment(alignment)
        
        printer.printQRCode(data)
    }

    fun addImageAligned(bitmap: Bitmap, alignment: String, config: ImageConfig) {
        logDebug("Adding aligned image with alignment: %s", alignment)
        val alignValue = convertStringToAlignment(alignment)
        
        val image = fitImage(bitmap, config)
        // Same width rule as addImage: the fitted width when config.width is set, else 384.
        printer.printBitmap(image, alignValue, if (config.width != null) image.width else 384)
    }

    private fun convertCoordinatesToAlignment(x: Int): Int {
        // Simple coordinate-based alignment detection (0 = left, 1 = center, 2 = right)
        return when {
            // The bounds are exclusive: x = 100 and x = 200 both give center, 99 gives left and
            // 201 gives right.
            x < 100 -> 0
            x > 200 -> 2
            else -> 1
        }
    }

    private fun convertStringToAlignment(alignment: String): Int {
        return when (alignment.lowercase()) {
            "center" -> 1
            "right" -> 2
            else -> 0
        }
    }

    private fun convertBarcodeType(type: BarcodeType): Int {
        // Barcode system codes passed to printBarCode
        return when (type) {
            BarcodeType.CODE39 -> 69
            BarcodeType.EAN13 -> 67
            BarcodeType.EAN8 -> 68
            BarcodeType.UPC_A -> 65
            BarcodeType.UPC_E -> 66
            BarcodeType.CODE93 -> 72
            BarcodeType.CODABAR -> 71
            else -> 73
        }
    }

    private fun convertFontToPOS(font: FontConfig): POSFont {
        // 8 = bold, 1 = normal
        val type = when (font.weight) {
            FontWeight.BOLD -> 8
            else -> 1
        }
        
        // Checked from the largest bound down: for example, 21 gives 17, 18 gives 1, 12 gives 16
        // and 10 gives 0.
        val size = when {
            font.size > 20 -> 17
            font.size > 15 -> 1
            font.size > 10 -> 16
            else -> 0
        }
        
        return POSFont(type, size)
    }

    private fun logDebug(message: String, vararg args: Any?) {
        if (DEBUG) {
            // Values arrive as format arguments, so a % inside printed text or data cannot break
            // the format string.
            Log.d(TAG, String.format(message, *args))
        }
    }

    private fun logInfo(message: String, vararg args: Any?) {
        // Logged whatever DEBUG is.
        Log.i(TAG, String.format(message, *args))
    }

    private fun logError(message: String, vararg args: Any?) {
        Log.e(TAG, String.format(message, *args))
    }
}
