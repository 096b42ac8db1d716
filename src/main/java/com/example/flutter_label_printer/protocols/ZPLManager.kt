/*
 * Builds one ZPL label as text and sends it to the printer. Each add call appends one field to a
 * shared command buffer, in the order the calls are made. print wraps the buffer in a label header
 * and trailer that carry the stored label size and the copy count, writes the bytes to the
 * connection, and empties the buffer. setLabelSize only takes effect at the next print, and clear
 * drops pending fields without printing them.
 */
package com.example.flutter_label_printer.protocols

import android.graphics.Bitmap
import android.util.Log
import com.example.flutter_label_printer.config.BarcodeConfig
import com.example.flutter_label_printer.config.BarcodeType
import com.example.flutter_label_printer.config.FontConfig
import com.example.flutter_label_printer.config.ImageConfig
import com.example.flutter_label_printer.config.QRConfig
import net.posprinter.IDeviceConnection
import net.posprinter.ZPLPrinter

/**
 * ZPL (Zebra Programming Language) 打印协议实现
 */
class ZPLManager(private val connection: IDeviceConnection) : LabelPrinterProtocol() {
    
    private val printer = ZPLPrinter(connection)
    /**
     * print multiplies both sizes by 8 and truncates, so the defaults of 60.0 and 30.0 become
     * ^PW480 and ^LL240.
     */
    private var labelWidth = 60.0
    private var labelHeight = 30.0
    /**
     * Holds only field commands (^FO...^FS); the ^XA/^XZ wrapper is added in print, and both print
     * and clear empty it.
     */
    private val zplCommands = StringBuilder()
    
    override fun initializePrinter() {
        // ZPL 打印机不需要特殊的初始化命令
    }
    
    override fun addText(x: Int, y: Int, text: String, font: FontConfig) {
        val zplFont = getZPLFont(font)
        val rotation = font.rotation
        
        // 使用 ZPL 命令构建文本
        val orientation = getZPLOrientation(rotation)
        // The font size is used as both character height and width, e.g. x=10, y=20, size 10,
        // rotation 0 gives ^FO10,20^ABN,10,10^FDtext^FS.
        val command = "^FO$x,$y^A$zplFont$orientation,${font.size},${font.size}^FD$text^FS"
        zplCommands.append(command)
    }
    
    override fun addBarcode(x: Int, y: Int, data: String, type: BarcodeType, config: BarcodeConfig) {
        val codeType = getZPLCodeType(type)
        val rotation = config.rotation
        
        // ZPL 旋转参数
        val rotationParam = getZPLOrientation(rotation)
        
        // ZPL 条形码命令
        val symbology = when (codeType) {
            "39" -> "^B3$rotationParam,N,"
            "93" -> "^BA$rotationParam,"
            "EAN13" -> "^BE$rotationParam,"
            "EAN8" -> "^B8$rotationParam,"
            "UPCA" -> "^BU$rotationParam,"
            "UPCE" -> "^B9$rotationParam,"
            "CODABAR" -> "^BK$rotationParam,N,"
            else -> "^BC$rotationParam,"
        }
        // ^BY sets the module width to config.width with a wide-to-narrow ratio of 2; Code 128,
        // width 2, height 50 and showText true give ^BY2,2^BCN,50,Y,N,N, where the last N is the
        // extra Code 128 parameter added only for "128".
        val command = "^FO$x,$y^BY${config.width},2$symbology${config.height}," +
                     "${if (config.showText) "Y" else "N"},N${if (codeType == "128") ",N" else ""}^FD$data^FS"
        zplCommands.append(command)
    }
    
    override fun addQRCode(x: Int, y: Int, data: String, config: QRConfig) {
        // Uses the enum's declaration order: ordinals 0 to 3 map to L, M, Q and H.
        val errorCorrectionLevel = getZPLECLevel(config.errorCorrection.ordinal)
        val rotation = config.rotation
        
        // ZPL 二维码命令
        val command = "^FO$x,$y^BQ,2,${config.size},$errorCorrectionLevel,7^FD${errorCorrectionLevel}A,$data^FS"
        zplCommands.append(command)
    }
    
    override fun addImage(x: Int, y: Int, bitmap: Bitmap, config: ImageConfig) {
        // ZPL 图片处理: ^GFA rows of (width + 7) / 8 bytes in hex, a bit set where the pixel is dark
        val image = fitImage(bitmap, config)
        val w = image.width
        val h = image.height
        // Bytes per row are rounded up, so a width of 10 needs 2 bytes and the last 6 bits of each
        // row are padding.
        val bpr = (w + 7) / 8
        val pixels = IntArray(w * h)
        image.getPixels(pixels, 0, w, 0, 0, w, h)
        val hex = StringBuilder()
        for (row in 0 until h) for (b in 0 until bpr) {
            var bits = 0
            for (bit in 0 until 8) {
                // Padding pixels read as 0, whose alpha is 0, so their bits stay clear.
                val c = if (b * 8 + bit < w) pixels[row * w + b * 8 + bit] else 0
                // Integer luma with weights 299/587/114, e.g. pure red gives 299*255/1000 = 76,
                // which counts as dark.
                val luma = (299 * (c shr 16 and 0xff) + 587 * (c shr 8 and 0xff) + 114 * (c and 0xff)) / 1000
                // Pixels with alpha below 128 stay blank; bit 0 of a byte is its most significant
                // bit.
                if (c ushr 24 >= 128 && luma < 128) bits = bits or (0x80 shr bit)
            }
            hex.append(String.format("%02X", bits))
        }
        // The total byte count appears twice because the data is uncompressed, e.g. 10x3 pixels
        // gives ^GFA,6,6,2 followed by 12 hex digits.
        val command = "^FO$x,$y^GFA,${bpr * h},${bpr * h},$bpr,$hex^FS"
        zplCommands.append(command)
    }
    
    override fun addLine(x1: Int, y1: Int, x2: Int, y2: Int, thickness: Int) {
        // Only lines along an axis are drawn, and their length is the end coordinate minus the
        // start coordinate.
        when {
            x1 == x2 -> {
                // 垂直线
                val command = "^FO$x1,$y1^GB$thickness,${y2-y1},$thickness^FS"
                zplCommands.append(command)
            }
            y1 == y2 -> {
                // 水平线
                val command = "^FO$x1,$y1^GB${x2-x1},$thickness,$thickness^FS"
                zplCommands.append(command)
            }
            else -> {
                // 斜线 - 跳过
                logWarning("ZPL does not directly support diagonal lines with ^GD. Skipping diagonal line.")
            }
        }
    }
    
    override fun addRectangle(x: Int, y: Int, width: Int, height: Int, thickness: Int, filled: Boolean) {
        // ^GB box; a border as thick as the shorter side fills it
        zplCommands.append("^FO$x,$y^GB$width,$height,${if (filled) minOf(width, height) else thickness}^FS")
    }
    
    override fun setLabelSize(width: Double, height: Double) {
        // Values are stored only; print reads them when it builds the header.
        labelWidth = width
        labelHeight = height
    }
    
    override fun print(copies: Int) {
        // 完整的 ZPL 指令
        val fullCommand = "^XA^PW${(labelWidth * 8).toInt()}^LL${(labelHeight * 8).toInt()}${zplCommands}^PQ$copies^XZ"
        // 发送 ZPL 命令到打印机
        connection.sendData(fullCommand.toByteArray())
        // Clear the command buffer for next print job
        zplCommands.clear()
    }
    
    override fun clear() {
        zplCommands.clear()
    }
    
    override fun openCashDrawer(): Boolean {
        // ZPL 打印机通常不支持钱箱命令
        return true
    }
    
    /**
     * 获取 ZPL 字体
     */
    private fun getZPLFont(font: FontConfig): String {
        // Thresholds are inclusive, e.g. size 10 gives B and size 30 gives G; only the font letter
        // depends on the size.
        return when {
            font.size <= 8 -> "A" // 小字体
            font.size <= 12 -> "B" // 中等字体
            font.size <= 16 -> "C" // 大字体
            font.size <= 20 -> "D" // 特大字体
            font.size <= 24 -> "E" // 超大字体
            font.size <= 28 -> "F" // 最大字体
            else -> "G" // 极大字体
        }
    }
    
    /**
     * 获取 ZPL 条形码类型
     */
    private fun getZPLCodeType(type: BarcodeType): String {
        // Any other BarcodeType value falls back to "128".
        return when (type) {
            BarcodeType.CODE128 -> "128"  // ZPL使用128表示CODE128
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
    
    /**
     * The ZPL orientation letter of a rotation, for text and barcodes alike.
     */
    private fun getZPLOrientation(rotation: Int): String {
        return when (rotation) {
            // Only exactly 90, 180 and 270 turn the field. Any other value, including -90 or
            // 360, prints it unrotated.
            90 -> "R"
            180 -> "I"
            270 -> "B"
            else -> "N"
        }
    }
    
    /**
     * 获取 ZPL 错误纠正级别
     */
    private fun getZPLECLevel(level: Int): String {
        // Any index outside 0 to 3 falls back to M.
        return when (level) {
            0 -> "L" // 低
            1 -> "M" // 中
            2 -> "Q" // 四分
            3 -> "H" // 高
            else -> "M" // 默认中级
        }
    }
    
    /**
     * 记录警告日志
     */
    private fun logWarning(message: String) {
        Log.w("ZPLManager", message)
    }
}
