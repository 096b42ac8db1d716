package com.synetec.omnidriver.api

import android.graphics.Bitmap
import com.synetec.omnidriver.aidl.printer.InitOption
import com.synetec.omnidriver.aidl.printer.TextFormat

/**
 * 打印机操作接口
 */
interface VectorPrinter {
    /**
     * 打开打印机
     */
    fun openDevice(mode: Int = 0)

    /**
     * 关闭打印机
     */
    fun closeDevice()

    /**
     * 初始化打印机
     */
    fun init(options: InitOption)

    /**
     * 获取打印机状态
     */
    fun getStatus(): Int

    /**
     * 获取一行的点数（纸张宽度）
     */
    fun getValidWidth(): Int

    /**
     * 设置格式化信息
     */
    fun setFormat(style: TextFormat)

    /**
     * 走纸指定行数
     */
    fun feedLine(lines: Int)

    /**
     * 走纸指定像素点
     */
    fun feedPixel(pixels: Int)

    /**
     * 添加文本
     */
    fun addText(text: String, align: Int = 0, position: Int = 0)

    /**
     * 打印分割线
     */
    fun addDividingLine(strokeStyle: Int = 0, lineSpace: Int = 0)

    /**
     * 添加格式化行文本
     */
    fun addTextColumns(columns: Array<out String>, weights: IntArray, aligns: IntArray)

    /**
     * 添加图片
     */
    fun addImage(bitmap: android.graphics.Bitmap, align: Int = 0, position: Int = 0)

    /**
     * 添加二维码
     */
    fun addQrCode(imageSize: Int, ecLevel: Int, qrcode: String, logo: ByteArray, align: Int = 1, position: Int = 0)

    /**
     * 添加条码
     */
    fun addBarCode(codeWidth: Int, codeHeight: Int, barcode: String, align: Int = 1, position: Int = 0)

    /**
     * 开始打印
     */
    fun startPrint(listener: OnPrintListener)

    /**
     * 继续打印
     */
    fun continuePrint(listener: OnPrintListener)

    /**
     * 获取预览图片
     */
    fun getPreviewImage(): android.graphics.Bitmap?
}
