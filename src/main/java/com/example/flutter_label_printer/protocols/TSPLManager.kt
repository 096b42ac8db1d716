/*
 * Builds a TSPL label on a TSPLPrinter bound to the given connection. setLabelSize sends the size
 * in millimetres, and clear empties the image buffer with cls. The add methods place text,
 * barcodes, QR codes, images, bars and boxes at dot coordinates, and print prints the buffer the
 * given number of times. Because cls empties the buffer, clear belongs before the add calls of
 * each label and print after them. Every rotation is reduced to 0, 90, 180 or 270, and any other
 * value is treated as 0.
 */
package com.example.flutter_label_printer.protocols

import android.graphics.Bitmap

import com.example.flutter_label_printer.config.BarcodeConfig
import com.example.flutter_label_printer.config.BarcodeType
import com.example.flutter_label_printer.config.ErrorLevel
import com.example.flutter_label_printer.config.FontConfig
import com.example.flutter_label_printer.config.ImageConfig
import com.example.flutter_label_printer.config.QRConfig

import net.posprinter.IDeviceConnection
import net.posprinter.TSPLPrinter
import net.posprinter.model.AlgorithmType

class TSPLManager(private val connection: IDeviceConnection) : LabelPrinterProtocol() {
    private val printer = TSPLPrinter(connection)
    private var labelWidth = 60.0
    private var labelHeight = 30.0

    override fun initializePrinter() {
        // Nothing is sent to the printer here
    }

    override fun addText(x: Int, y: Int, text: String, font: FontConfig) {
        val xFont = getTSPLFont(font)
        val xMultiplication = 1
        val yMultiplication = 1
        // A rotation of 45 or -90 falls to 0.
        val rotation = when (font.rotation) {
            90 -> 90
            180 -> 180
            270 -> 270
            else -> 0
        }

        printer.text(x, y, xFont, rotation, xMultiplication, yMultiplication, text)
    }

    override fun addBarcode(x: Int, y: Int, data: String, type: BarcodeType, config: BarcodeConfig) {
        val codeType = getTSPLCodeType(type)
        val rotation = when (config.rotation) {
            90 -> 90
            180 -> 180
            270 -> 270
            else -> 0
        }

        printer.barcode(x, y, codeType, config.height, 2, rotation, data)
    }

    override fun addQRCode(x: Int, y: Int, data: String, config: QRConfig) {
        val errorCorrectionLevel = getTSPLECLevel(config.errorCorrection)
        val rotation = when (config.rotation) {
            90 -> 90
            180 -> 180
            270 -> 270
            else -> 0
        }

        // The error level is mapped to a letter, config.size is passed straight through, and "A"
        // is fixed.
        printer.qrcode(x, y, errorCorrectionLevel, config.size, "A", rotation, data)
    }

    override fun addImage(x: Int, y: Int, bitmap: Bitmap, config: ImageConfig) {
        val rotation = when (config.rotation) {
            90 -> 90
            180 -> 180
            270 -> 270
            else -> 0
        }

        // fitImage turns the pixels itself, and the bitmap is then sent with its turned width and
        // threshold conversion.
        val image = fitImage(bitmap, config, rotation)
        printer.bitmap(x, y, 0, image.width, image, AlgorithmType.Threshold)
    }

    /**
     * Example: (10, 50) to (110, 50) with thickness 3 gives bar(10, 50, 100, 3); a vertical line
     * from (20, 0) to (20, 80) with thickness 2 gives bar(20, 0, 2, 80).
     */
    override fun addLine(x1: Int, y1: Int, x2: Int, y2: Int, thickness: Int) {
        // Using bar command for lines in TSPL: BAR takes x, y, width, height
        printer.bar(minOf(x1, x2), minOf(y1, y2), maxOf(Math.abs(x2 - x1), thickness), maxOf(Math.abs(y2 - y1), thickness))
    }

    override fun addRectangle(x: Int, y: Int, width: Int, height: Int, thickness: Int, filled: Boolean) {
        // bar takes a width and height, while box takes the far corner, hence x + width and y +
        // height.
        if (filled) {
            printer.bar(x, y, width, height)
        } else {
            printer.box(x, y, x + width, y + height, thickness)
        }
    }

    override fun setLabelSize(width: Double, height: Double) {
        this.labelWidth = width
        this.labelHeight = height
        // sizeMm takes millimetres directly, unlike the dot coordinates used by the add methods.
        printer.sizeMm(width, height)
    }

    override fun print(copies: Int) {
        // copies goes to the print command as is.
        printer.print(copies)
    }

    override fun clear() {
        printer.cls()
    }

    override fun openCashDrawer(): Boolean {
        // No cash drawer command is sent
        return true
    }

    private fun getTSPLFont(font: FontConfig): String {
        // Bounds are checked in order: 12 or less gives "1", 13 to 20 gives "2", 21 to 24 gives
        // "3", above 24 gives "4".
        return when {
            font.size <= 12 -> "1"
            font.size <= 20 -> "2"
            font.size <= 24 -> "3"
            else -> "4"
        }
    }

    private fun getTSPLCodeType(type: BarcodeType): String {
        // Any other BarcodeType falls back to "128".
        return when (type) {
            BarcodeType.CODE39 -> "39"
            BarcodeType.EAN13 -> "EAN13"
            BarcodeType.EAN8 -> "EAN8"
            BarcodeType.UPC_A -> "UPCA"
            BarcodeType.UPC_E -> "UPCE"
            BarcodeType.CODE93 -> "93"
            BarcodeType.CODABAR -> "CODABAR"
            else -> "128"
        }
    }

    private fun getTSPLECLevel(level: ErrorLevel): String {
        // With no else branch, the when must cover every ErrorLevel value, so adding a level stops
        // this from compiling until it is mapped.
        return when (level) {
            ErrorLevel.LOW -> "L"
            ErrorLevel.MEDIUM -> "M"
            ErrorLevel.HIGH -> "Q"
            ErrorLevel.HIGHEST -> "H"
        }
    }
}
