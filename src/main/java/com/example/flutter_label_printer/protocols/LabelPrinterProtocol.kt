/*
 * Declares the drawing and printing operations that each printer manager implements in its own
 * command language. It also provides fitImage, the shared scaling and rotation step that the
 * managers' addImage methods call before sending a bitmap. Through this type, print() with no
 * argument asks for one copy.
 */
package com.example.flutter_label_printer.protocols

import android.graphics.Bitmap

import com.example.flutter_label_printer.config.BarcodeConfig
import com.example.flutter_label_printer.config.BarcodeType
import com.example.flutter_label_printer.config.FontConfig
import com.example.flutter_label_printer.config.ImageConfig
import com.example.flutter_label_printer.config.QRConfig

abstract class LabelPrinterProtocol {
    abstract fun initializePrinter()
    abstract fun addText(x: Int, y: Int, text: String, font: FontConfig)
    abstract fun addBarcode(x: Int, y: Int, data: String, type: BarcodeType, config: BarcodeConfig)
    abstract fun addQRCode(x: Int, y: Int, data: String, config: QRConfig)
    abstract fun addImage(x: Int, y: Int, bitmap: Bitmap, config: ImageConfig)
    abstract fun addLine(x1: Int, y1: Int, x2: Int, y2: Int, thickness: Int)
    abstract fun addRectangle(x: Int, y: Int, width: Int, height: Int, thickness: Int, filled: Boolean)
    abstract fun setLabelSize(width: Double, height: Double)
    abstract fun print(copies: Int = 1)
    abstract fun clear()
    abstract fun openCashDrawer(): Boolean

    /**
     * The image at the config's width and height (one that is null keeps the aspect ratio, both
     * null keep the size), turned clockwise by 90, 180 or 270; any other rotation leaves it unturned.
     */
    protected fun fitImage(bitmap: Bitmap, config: ImageConfig, rotation: Int = config.rotation): Bitmap {
        // Example: a 200 by 100 bitmap with width null and height 50 gives 200 * 50 / 100 = 100;
        // integer division truncates.
        val width = config.width ?: (config.height?.let { bitmap.width * it / bitmap.height } ?: bitmap.width)
        val height = config.height ?: (bitmap.height * width / bitmap.width)
        // createScaledBitmap throws when a worked-out size is 0 or less, e.g. a 200 by 3 bitmap
        // given width 50 gets height 0.
        val scaled = Bitmap.createScaledBitmap(bitmap, width, height, true)
        if (rotation != 90 && rotation != 180 && rotation != 270) return scaled
        val w = scaled.width
        val h = scaled.height
        val pixels = IntArray(w * h)
        scaled.getPixels(pixels, 0, w, 0, 0, w, h)
        // A quarter turn makes the image h wide and w tall
        val turnedWidth = if (rotation == 180) w else h
        // Each output index i is read as column x and row y of the turned image and mapped back to
        // its source pixel; at 90 degrees, output (x, y) takes source row h - 1 - x, column y.
        val turned = IntArray(w * h) { i ->
            val x = i % turnedWidth
            val y = i / turnedWidth
            when (rotation) {
                90 -> pixels[(h - 1 - x) * w + y]
                180 -> pixels[(h - 1 - y) * w + (w - 1 - x)]
                else -> pixels[x * w + (w - 1 - y)]
            }
        }
        // w * h / turnedWidth is w for a quarter turn and h for 180, so a 100 by 50 image turned
        // 90 comes out 50 by 100.
        return Bitmap.createBitmap(turned, turnedWidth, w * h / turnedWidth, Bitmap.Config.ARGB_8888)
    }
}
