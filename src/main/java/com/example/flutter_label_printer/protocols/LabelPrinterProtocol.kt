package com.example.flutter_label_printer.protocols

import android.graphics.Bitmap

import com.example.flutter_label_printer.config.BarcodeConfig
import com.example.flutter_label_printer.config.BarcodeType
import com.example.flutter_label_printer.config.FontConfig
import com.example.flutter_label_printer.config.ImageConfig
import com.example.flutter_label_printer.config.QRConfig

/**
 * Shared command set for the CPCL, TSPL and POS managers. Callers can switch protocols without
 * changing call sites, but each manager interprets coordinates and sizes its own way.
 */
abstract class LabelPrinterProtocol {
    abstract fun initializePrinter()
    abstract fun addText(x: Int, y: Int, text: String, font: FontConfig)
    abstract fun addBarcode(x: Int, y: Int, data: String, type: BarcodeType, config: BarcodeConfig)
    abstract fun addQRCode(x: Int, y: Int, data: String, config: QRConfig)
    abstract fun addImage(x: Int, y: Int, bitmap: Bitmap, config: ImageConfig)
    abstract fun addLine(x1: Int, y1: Int, x2: Int, y2: Int, thickness: Int)
    abstract fun addRectangle(x: Int, y: Int, width: Int, height: Int, thickness: Int, filled: Boolean)
    abstract fun setLabelSize(width: Double, height: Double)
    /**
     * Overrides inherit this default of 1 and cannot declare their own.
     */
    abstract fun print(copies: Int = 1)
    abstract fun clear()
    abstract fun openCashDrawer(): Boolean
}
