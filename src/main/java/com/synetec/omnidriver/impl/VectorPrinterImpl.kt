/*
 * Adapts a bound printer service to the VectorPrinter API, so callers get thrown exceptions
 * instead of result objects. Each public method runs its remote call through invokeRemoteService,
 * which first checks that the binder is alive. It then logs the returned result and turns a failed
 * result into a PrinterException carrying the remote message and code. Query methods return values
 * that the service writes into wrapper objects. The two print methods wrap the caller's listener
 * in an AIDL callback stub.
 */
package com.synetec.omnidriver.impl

import android.graphics.Bitmap
import android.os.IBinder

import com.synetec.omnidriver.aidl.printer.IVectorPrinter
import com.synetec.omnidriver.aidl.printer.InitOption
import com.synetec.omnidriver.aidl.printer.TextFormat
import com.synetec.omnidriver.aidl.type.BitmapWrapper
import com.synetec.omnidriver.aidl.type.IntWrapper
import com.synetec.omnidriver.api.OnPrintListener
import com.synetec.omnidriver.api.PrinterException
import com.synetec.omnidriver.api.VectorPrinter
import com.synetec.omnidriver.log.Logger

internal class VectorPrinterImpl(remote: IBinder) : VectorPrinter {

    /**
     * Resolved once from the binder given to the constructor. invokeRemoteService reads it
     * null-safely before every call, so a null proxy surfaces as the "lost or disconnected"
     * exception rather than a crash.
     */
    private val iVectorPrinter = IVectorPrinter.Stub.asInterface(remote)

    @Throws(PrinterException::class)
    override fun openDevice(mode: Int) = invokeRemoteService {
        // The returned result exposes isFail, message and code; only isFail decides whether to
        // throw here.
        val ret = openDevice(mode)
        logger.debug("openDevice mode: $mode, ret: ${ret}")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun closeDevice() = invokeRemoteService {
        val ret = closeDevice()
        logger.debug("closeDevice ret: ${ret}")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun init(options: InitOption) = invokeRemoteService {
        val ret = init(options)
        logger.debug("init options: $options, ret: ${ret}")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun getStatus(): Int = invokeRemoteService {
        // An empty IntWrapper is passed as an out parameter that the service fills. Its data is
        // read only after success is confirmed.
        val result = IntWrapper()
        val ret = getStatus(result)
        logger.debug("getStatus ret: $ret")
        // Unlike the void methods, which throw only when isFail is set, the query methods throw on
        // any result not reported as isSuccess.
        if (!ret.isSuccess) {
            throw PrinterException(ret.message, ret.code)
        }
        result.data
    }

    @Throws(PrinterException::class)
    override fun getValidWidth(): Int = invokeRemoteService {
        val result = IntWrapper()
        val ret = getValidWidth(result)
        logger.debug("getValidWidth ret: $ret")
        if (!ret.isSuccess) {
            throw PrinterException(ret.message, ret.code)
        }
        result.data
    }

    @Throws(PrinterException::class)
    override fun setFormat(style: TextFormat) = invokeRemoteService {
        val ret = setFormat(style)
        logger.debug("setFormat style: $style, ret: $ret")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun addText(text: String, align: Int, position: Int) = invokeRemoteService {
        // The remote call takes position and align before the text, the reverse of this method's
        // parameter order. Keep the two orders matched when editing.
        val ret = addText(position, align, text)
        logger.debug("addText ret: $ret")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun addTextColumns(
        columns: Array<out String>,
        weights: IntArray,
        aligns: IntArray
    ) = invokeRemoteService {
        val ret = addTextColumns(columns, weights, aligns)
        logger.debug("addTextColumns ret: $ret")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun addImage(
        bitmap: Bitmap,
        align: Int,
        position: Int
    ) = invokeRemoteService {
        // As with addText, position and align come first in the remote call and the bitmap comes
        // last.
        val ret = addImage(position, align, bitmap)
        logger.debug("addImage ret: $ret")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun addBarCode(
        codeWidth: Int,
        codeHeight: Int,
        barcode: String,
        align: Int,
        position: Int
    ) = invokeRemoteService {
        // The remote order is position, align, width, height, then content, which differs from the
        // public signature's order.
        val ret = addBarCode(position, align, codeWidth, codeHeight, barcode)
        logger.debug("addBarCode codeWidth: $codeWidth, codeHeight: $codeHeight, barcode: $barcode"
                + ", align: $align, position: $position, ret: $ret")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun addQrCode(
        imageSize: Int,
        ecLevel: Int,
        qrcode: String,
        logo: ByteArray,
        align: Int,
        position: Int
    ) = invokeRemoteService {
        // The logo bytes are passed through but left out of the log line.
        val ret = addQrCode(position, align, imageSize, ecLevel, qrcode, logo)
        logger.debug("addQrCode imageSize: $imageSize, ecLevel: $ecLevel, qrcode: $qrcode" +
                ", align: $align, position: $position")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun addDividingLine(
        strokeStyle: Int,
        lineSpace: Int
    ) = invokeRemoteService {
        // The remote call takes lineSpace before strokeStyle, the opposite of this method's
        // parameter order.
        val ret = addDividingLine(lineSpace, strokeStyle)
        logger.debug("addDividingLine lineSpace: $lineSpace, strokeStyle: $strokeStyle")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun feedLine(lines: Int) = invokeRemoteService {
        val ret = feedLine(lines)
        logger.debug("feedLine lines: $lines, ret: $ret")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun feedPixel(pixels: Int) = invokeRemoteService {
        val ret = feedPixel(pixels)
        logger.debug("feedPixel pixels: $pixels, ret: $ret")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun getPreviewImage(): Bitmap = invokeRemoteService {
        val result = BitmapWrapper()
        val ret = getPreviewImage(result)
        logger.debug("getPreviewImage ret: $ret")
        if (!ret.isSuccess) {
            throw PrinterException(ret.message, ret.code)
        }
        // If the service reports success but leaves data null, this assertion throws inside the
        // block. invokeRemoteService then wraps that as a PrinterException.
        result.data!!
    }

    @Throws(PrinterException::class)
    override fun continuePrint(listener: OnPrintListener) = invokeRemoteService {
        // The anonymous stub adapts the AIDL callback to the public listener: onFinish maps to
        // onSuccess, and onFail forwards the error code unchanged. These callbacks come back
        // through the binder, so they may run on a binder thread rather than the caller's.
        val ret = continuePrint(object : com.synetec.omnidriver.aidl.printer.OnPrintListener.Stub() {
            override fun onFinish() {
                listener.onSuccess()
            }

            override fun onFail(error: Int) {
                listener.onFail(error)
            }
        })
        // A successful ret only means the request was accepted; the print outcome arrives later
        // through the listener.
        logger.debug("continuePrint ret: $ret")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    @Throws(PrinterException::class)
    override fun startPrint(listener: OnPrintListener) = invokeRemoteService {
        // Uses the same callback adaptation as continuePrint.
        val ret = startPrint(object : com.synetec.omnidriver.aidl.printer.OnPrintListener.Stub() {
            override fun onFinish() {
                listener.onSuccess()
            }

            override fun onFail(error: Int) {
                listener.onFail(error)
            }
        })
        logger.debug("startPrint ret: $ret")
        if (ret.isFail) {
            throw PrinterException(ret.message, ret.code)
        }
    }

    // Runs the block on the remote printer; other exceptions are rethrown as PrinterException.
    private fun <R> invokeRemoteService(block: IVectorPrinter.() -> R): R {
        // Comparing with true treats both a null proxy and a dead binder as disconnected, so every
        // remote call fails fast without a transaction.
        if (iVectorPrinter?.asBinder()?.isBinderAlive != true) {
            throw PrinterException("Remote service is lost or disconnected!")
        }
        try {
            return block(iVectorPrinter)
        } catch (e: PrinterException) {
            throw e
        } catch (e: Exception) {
            // Any other exception, such as a remote transport failure or a null assertion, loses
            // its type and code. Only its message is kept, with an empty string used when the
            // message is null.
            throw PrinterException(e.message ?: "")
        }
    }

    companion object {
        /**
         * All instances share this one logger.
         */
        private val logger = Logger.getLogger("VectorPrinter")
    }
}
