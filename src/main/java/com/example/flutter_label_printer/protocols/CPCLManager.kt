/*
 * Appends CPCL commands for one label to a CPCLPrinter on the given connection. setLabelSize and
 * clear both start the page at the label width converted from millimetres to dots. The add methods
 * append items at dot coordinates, and print appends the print command, so each label runs
 * setLabelSize or clear, then its add calls, then print. Rotations other than 90, 180 or 270 are
 * treated as none.
 */
package com.example.flutter_label_printer.protocols

import android.graphics.Bitmap

import com.example.flutter_label_printer.config.BarcodeConfig
import com.example.flutter_label_printer.config.BarcodeType
import com.example.flutter_label_printer.config.FontConfig
import com.example.flutter_label_printer.config.ImageConfig
import com.example.flutter_label_printer.config.QRConfig

import net.posprinter.CPCLPrinter
import net.posprinter.IDeviceConnection

class CPCLManager(private val connection: IDeviceConnection) : LabelPrinterProtocol() {
    private val printer = CPCLPrinter(connection)
    /**
     * Label size in millimetres; the 60 default makes clear start a 480-dot page when setLabelSize
     * was never called.
     */
    private var labelWidth = 60.0
    private var labelHeight = 30.0

    override fun initializePrinter() {
        // Nothing is sent to the printer here
    }

    override fun addText(x: Int, y: Int, text: String, font: FontConfig) {
        val cpclFont = getCPCLFont(font)
        // Rotation picks the text command name; any value other than 90, 180 or 270, such as 45,
        // prints plain TEXT.
        val rotation = when (font.rotation) {
            90 -> "TEXT90"
            180 -> "TEXT180"
            270 -> "TEXT270"
            else -> "TEXT"
        }

        printer.addText(x, y, rotation, cpclFont, text)
    }

    override fun addBarcode(x: Int, y: Int, data: String, type: BarcodeType, config: BarcodeConfig) {
        val codeType = getCPCLCodeType(type)
        val rotation = when (config.rotation) {
            90 -> 90
            180 -> 180
            270 -> 270
            else -> 0
        }

        printer.addBarcode(x, y, codeType, config.width, 1, config.height, data)
    }

    override fun addQRCode(x: Int, y: Int, data: String, config: QRConfig) {
        val rotation = when (config.rotation) {
            90 -> 90
            180 -> 180
            270 -> 270
            else -> 0
        }

        printer.addQRCode(x, y, data)
    }

    override fun addImage(x: Int, y: Int, bitmap: Bitmap, config: ImageConfig) {
        val rotation = when (config.rotation) {
            90 -> 90
            180 -> 180
            270 -> 270
            else -> 0
        }

        // fitImage gets the normalized rotation, so the pixels are turned before sending, and the
        // turned width becomes the graphic's width argument.
        val image = fitImage(bitmap, config, rotation)
        printer.addEGraphics(x, y, image.width, image)
    }

    override fun addLine(x1: Int, y1: Int, x2: Int, y2: Int, thickness: Int) {
        printer.addLine(x1, y1, x2, y2, thickness)
    }

    override fun addRectangle(x: Int, y: Int, width: Int, height: Int, thickness: Int, filled: Boolean) {
        if (filled) {
            printer.addLine(x, y, x + width, y, height)
        } else {
            printer.addBox(x, y, x + width, y + height, thickness)
        }
    }

    override fun setLabelSize(width: Double, height: Double) {
        this.labelWidth = width
        this.labelHeight = height
        
        // CPCL printer initialization
        val printWidth = (width * 8).toInt() // Approximation for 203 DPI
        val printHeight = 1
        // A 60 mm label gives 60 * 8 = 480 dots; toInt truncates, so 50.9 mm gives 407.
        printer.initializePrinter(printWidth, printHeight)
        printer.addPageWidth(printWidth)
    }

    override fun print(copies: Int) {
        printer.addPrint()
    }

    override fun clear() {
        // Reuses the stored width, so clearing keeps the label width set by the last setLabelSize.
        printer.initializePrinter((labelWidth * 8).toInt(), 1)
    }

    override fun openCashDrawer(): Boolean {
        return true
    }

    private fun getCPCLFont(font: FontConfig): String {
        // Bounds are checked in order and the first one reached wins: size 14 gives "2", and
        // anything above 28 gives "7".
        return when {
            font.size <= 8 -> "0"
            font.size <= 12 -> "1"
            font.size <= 16 -> "2"
            font.size <= 20 -> "4"
            font.size <= 24 -> "5"
            font.size <= 28 -> "6"
            else -> "7"
        }
    }

    private fun getCPCLCodeType(type: BarcodeType): String {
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
}
