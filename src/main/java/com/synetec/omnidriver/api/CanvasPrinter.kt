/*
 * Declares a canvas printer device: open and close it, initialize it with a BaseOption, read its
 * status and printable width, add text, barcode, QR code, image and shape items, each with its own
 * style object, then pass a listener to startPrint to get the result.
 */
package com.synetec.omnidriver.api

import android.graphics.Bitmap
import com.synetec.omnidriver.aidl.printer.BarcodeStyle
import com.synetec.omnidriver.aidl.printer.BaseOption
import com.synetec.omnidriver.aidl.printer.ImageStyle
import com.synetec.omnidriver.aidl.printer.QrCodeStyle
import com.synetec.omnidriver.aidl.printer.ShapeStyle
import com.synetec.omnidriver.aidl.printer.TextStyle

/**
 * 画布打印机操作接口: render* queue items, startPrint prints them.
 */
interface CanvasPrinter {
    /**
     * mode defaults to 0 only for Kotlin callers, because Java callers see a single
     * openDevice(int) and must pass the mode.
     */
    fun openDevice(mode: Int = 0)
    fun closeDevice()
    fun init(options: BaseOption)
    fun getStatus(): Int
    fun getValidWidth(): Int
    fun renderText(text: String, style: TextStyle)
    fun renderBarCode(barcode: String, style: BarcodeStyle)
    /**
     * logo is the only nullable argument in this interface, while every style object must be
     * supplied.
     */
    fun renderQrCode(qrcode: String, logo: ByteArray?, style: QrCodeStyle)
    fun renderImage(bitmap: Bitmap, style: ImageStyle)
    fun renderShape(shape: ShapeStyle)
    fun startPrint(listener: OnPrintListener)
}
