/*
 * Declares a line printer device: open and close it, read its status and printable width, and set
 * gray and format (one key at a time or as a Bundle). Text, mixed text, image bytes or an image
 * file, barcodes and QR codes are queued with an align and a position, paper can be cut or fed,
 * and startPrint reports through an OnPrintListener.
 */
package com.synetec.omnidriver.api

import android.os.Bundle

/**
 * 打印机操作接口
 */
interface Printer {
    fun openDevice(mode: Int = 0)
    fun closeDevice()
    fun getStatus(): Int
    fun getValidWidth(): Int
    fun setGray(gray: Int)
    fun setFormat(key: Int, value: Int)
    /**
     * Format keys are the PRINTER_* entries of KeyConst.
     */
    fun setFormat(format: Bundle)
    fun addText(text: String, align: Int = 0, position: Int = 0)
    fun addMixText(textList: List<Bundle>, align: Int, position: Int)
    fun addImage(image: ByteArray, align: Int = 0, position: Int = 0)
    fun addImagePath(filePath: String, align: Int, position: Int)
    /**
     * Barcode and QR code default to align 1, while text and image default to 0.
     */
    fun addBarCode(codeWidth: Int, codeHeight: Int, barcode: String, align: Int = 1, position: Int = 0)
    fun addQrCode(expectedHeight: Int, ecLevel: Int, qrcode: String, align: Int = 1, position: Int = 0)
    fun cutPaper()
    fun feedLine(lines: Int)
    fun feedPixel(pixels: Int)
    fun startPrint(listener: OnPrintListener)
}
