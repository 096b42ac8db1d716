/*
 * Forwards canvas-printer calls from the public CanvasPrinter API to a remote ICanvasPrinter
 * service reached through an IBinder, and turns each failed ResultWrapper into a PrinterException.
 * Every method runs through invokeRemoteService, which checks that the binder is alive before the
 * call and converts any other exception into a PrinterException, so callers only ever see that one
 * exception type. The render methods queue text, barcodes, QR codes, images and shapes on the
 * remote side, and startPrint prints that queue, reporting the outcome through an adapted
 * listener. The two queries pass an IntWrapper that the remote fills as an out value.
 */
package com.synetec.omnidriver.impl

import android.graphics.Bitmap
import android.os.IBinder

import com.synetec.omnidriver.aidl.printer.BarcodeStyle
import com.synetec.omnidriver.aidl.printer.BaseOption
import com.synetec.omnidriver.aidl.printer.ICanvasPrinter
import com.synetec.omnidriver.aidl.printer.ImageStyle
import com.synetec.omnidriver.aidl.printer.QrCodeStyle
import com.synetec.omnidriver.aidl.printer.ShapeStyle
import com.synetec.omnidriver.aidl.printer.TextStyle
import com.synetec.omnidriver.aidl.type.IntWrapper
import com.synetec.omnidriver.aidl.type.ResultWrapper
import com.synetec.omnidriver.api.CanvasPrinter
import com.synetec.omnidriver.api.OnPrintListener
import com.synetec.omnidriver.api.PrinterException
import com.synetec.omnidriver.log.Logger

class CanvasPrinterImpl(remote: IBinder) : CanvasPrinter {

    /**
     * Set once in init and never reassigned; invokeRemoteService checks it for null before each
     * use.
     */
    private val canvasPrinter: ICanvasPrinter?

    init {
        // Standard AIDL behaviour: asInterface returns the local object when the binder lives in
        // the same process, otherwise a proxy that marshals each call across processes.
        this.canvasPrinter = ICanvasPrinter.Stub.asInterface(remote)
    }

    /**
     * 打开设备.
     *
     * @param mode 打开模式
     */
    override fun openDevice(mode: Int) {
        invokeRemoteService { canvasPrinter ->
            val ret: ResultWrapper = canvasPrinter.openDevice(mode)
            logger.debug("openDevice mode: $mode, ret: $ret")
            // A fail result becomes a PrinterException carrying the remote message and code;
            // invokeRemoteService rethrows it unchanged, so the code reaches the caller.
            if (ret.isFail) {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**
     * 关闭设备.
     */
    override fun closeDevice() {
        invokeRemoteService { canvasPrinter ->
            val ret: ResultWrapper = canvasPrinter.closeDevice()
            logger.debug("closeDevice ret: $ret")
            if (ret.isFail) {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**
     * 初始化打印机.
     *
     * @param options 打印参数，@see [BaseOption]
     */
    override fun init(options: BaseOption) {
        invokeRemoteService { canvasPrinter ->
            val ret: ResultWrapper = canvasPrinter.init(options)
            logger.debug("init options: $options, ret: $ret")
            if (ret.isFail) {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**
     * 查询打印机状态.
     *
     * @return 打印机当前状态
     */
    override fun getStatus(): Int {
        return invokeRemoteService { canvasPrinter ->
            val status = IntWrapper()
            val ret: ResultWrapper = canvasPrinter.getStatus(status)
            logger.debug("getStatus ret: $ret")
            if (ret.isSuccess) {
                return@invokeRemoteService status.data
            } else {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**
     * 获取打印宽度
     *
     * @return 可打印宽度
     */
    override fun getValidWidth(): Int {
        return invokeRemoteService { canvasPrinter ->
            val width = IntWrapper()
            val ret: ResultWrapper = canvasPrinter.getValidWidth(width)
            logger.debug("getValidWidth ret: $ret")
            if (ret.isSuccess) {
                return@invokeRemoteService width.data
            } else {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**
     * 将文本添加到绘制队列中，待调用 [startPrint] 开始打印.
     *
     * @param text  待打印的文本内容
     * @param style 文本打印参数
     */
    override fun renderText(text: String, style: TextStyle) {
        invokeRemoteService { canvasPrinter ->
            val ret: ResultWrapper = canvasPrinter.renderText(text, style)
            logger.debug("renderText ret: $ret")
            if (ret.isFail) {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**
     * 将条形码添加到绘制队列中，待调用 [startPrint] 开始打印.
     *
     * @param barcode 待打印的条码内容
     * @param style   条码打印参数
     */
    override fun renderBarCode(barcode: String, style: BarcodeStyle) {
        invokeRemoteService { canvasPrinter ->
            val ret: ResultWrapper = canvasPrinter.renderBarCode(barcode, style)
            logger.debug("renderBarCode ret: $ret")
            if (ret.isFail) {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**
     * 将二维码添加到绘制队列中，待调用 [startPrint] 开始打印.
     *
     * @param qrcode 待打印的二维码内容
     * @param logo   二维码logo
     * @param style  二维码打印参数
     */
    override fun renderQrCode(qrcode: String, logo: ByteArray?, style: QrCodeStyle) {
        invokeRemoteService { canvasPrinter ->
            val ret: ResultWrapper = canvasPrinter.renderQrCode(qrcode, logo, style)
            logger.debug("renderQrCode ret: $ret")
            if (ret.isFail) {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**
     * 将图片添加到绘制队列中，待调用 [startPrint] 开始打印.
     *
     * @param bitmap 图片
     * @param style  图片打印参数
     */
    override fun renderImage(bitmap: Bitmap, style: ImageStyle) {
        invokeRemoteService { canvasPrinter ->
            val ret: ResultWrapper = canvasPrinter.renderImage(bitmap, style)
            logger.debug("renderImage ret: $ret")
            if (ret.isFail) {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**
     * 将图形添加到绘制队列中，待调用 [startPrint] 开始打印.
     *
     * @param shape 图形打印参数
     */
    override fun renderShape(shape: ShapeStyle) {
        invokeRemoteService { canvasPrinter ->
            val ret: ResultWrapper = canvasPrinter.renderShape(shape)
            logger.debug("renderShape ret: $ret")
            if (ret.isFail) {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**
     * 开始打印.
     *
     * @param listener 回调
     */
    override fun startPrint(listener: OnPrintListener) {
        invokeRemoteService { canvasPrinter ->
            val ret: ResultWrapper = canvasPrinter.startPrint(object : com.synetec.omnidriver.aidl.printer.OnPrintListener.Stub() {
                override fun onFinish() {
                    listener.onSuccess()
                }

                override fun onFail(error: Int) {
                    listener.onFail(error)
                }
            })
            logger.debug("startPrint ret: $ret")
            // A fail here throws at once from startPrint, separately from onFail, which reports
            // through the listener with only an int error code.
            if (ret.isFail) {
                throw PrinterException(ret.message, ret.code)
            }
        }
    }

    /**** internal method  ****/

    /**
     * Runs the call on the remote service; any failure other than a
     * [PrinterException] is wrapped into one.
     */
    private fun <R> invokeRemoteService(call: (canvasPrinter: ICanvasPrinter) -> R): R {
        // Copied into a local val so that the null check smart-casts it to non-null for the call
        // below.
        val service = canvasPrinter
        // isBinderAlive is false once the hosting process has died, so this fails fast with a
        // clear message. A death between this check and the call still surfaces as an exception,
        // which the catch below wraps.
        if (service == null || !service.asBinder().isBinderAlive) {
            throw PrinterException("Remote service is lost or disconnected!")
        }
        try {
            return call(service)
        } catch (ex: PrinterException) {
            throw ex
        } catch (ex: Exception) {
            // Any other exception, such as a RemoteException, keeps only its message, an empty
            // string when that is null, and gets no code.
            throw PrinterException(ex.message ?: "")
        }
    }

    companion object {
        /**
         * Shared by all instances; every method logs its ResultWrapper at debug level under this
         * tag.
         */
        private val logger =
            Logger.getLogger("CanvasPrinter")
    }
}
