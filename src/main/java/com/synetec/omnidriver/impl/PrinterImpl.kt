/*
 * Adapts a bound remote printer service to the Printer API by forwarding each call to an IPrinter
 * proxy. Each method logs the service's result at debug level and throws PrinterException with
 * that result's message and code when the call fails. Every call runs through invokeRemoteService,
 * which first checks that the binder is still alive and turns any other exception into a
 * PrinterException. The two getters pass an IntWrapper that the service fills in and return its
 * data on success. startPrint relays the service's completion callbacks to the caller's
 * OnPrintListener.
 */
package com.synetec.omnidriver.impl

import android.os.Bundle
import android.os.IBinder

import com.synetec.omnidriver.aidl.printer.IPrinter
import com.synetec.omnidriver.aidl.type.IntWrapper
import com.synetec.omnidriver.api.OnPrintListener
import com.synetec.omnidriver.api.Printer
import com.synetec.omnidriver.api.PrinterException
import com.synetec.omnidriver.log.Logger

/**
 * Keeps one proxy for the binder given at construction and never resolves it again, so once that
 * binder dies every call throws until a new instance is built from a fresh binder.
 */
class PrinterImpl(remote: IBinder): Printer {
    companion object {
        private val logger = Logger.getLogger("Printer")
    }

    /**
     * Resolved once here; the null check in invokeRemoteService covers the case where asInterface
     * yields no interface.
     */
    private val iPrinter = IPrinter.Stub.asInterface(remote)

    override fun openDevice(mode: Int) {
        invokeRemoteService { service ->
            service.openDevice(mode).run {
                logger.debug("openDevice mode: $mode, ret: $this")
                // Inside run, message and code are read from the service's result object, so the
                // caller gets the service's own error code rather than a generic one.
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun closeDevice() {
        invokeRemoteService { service ->
            service.closeDevice().run {
                logger.debug("closeDevice ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun getStatus(): Int {
        return invokeRemoteService { service ->
            // the service writes the status into the wrapper
            val wrapper = IntWrapper()
            service.getStatus(wrapper).run {
                logger.debug("getStatus ret: $this")
                // The if/else is the last expression of run and of the block, so wrapper.data
                // becomes the return value of invokeRemoteService and of getStatus.
                if (isSuccess) {
                    wrapper.data
                } else {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun getValidWidth(): Int {
        return invokeRemoteService { service ->
            // the service writes the width into the wrapper
            val wrapper = IntWrapper()
            service.getValidWidth(wrapper).run {
                logger.debug("getValidWidth ret: $this")
                // Uses the same pattern as getStatus: on success, whatever value the service wrote
                // into the wrapper is returned.
                if (isSuccess) {
                    wrapper.data
                } else {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun setGray(gray: Int) {
        invokeRemoteService { service ->
            service.setGray(gray).run {
                logger.debug("setGray gray: $gray, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun setFormat(key: Int, value: Int) {
        invokeRemoteService { service ->
            service.setFormat(key, value).run {
                logger.debug("setFormat key: $key, value: $value, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    /**
     * This overload of setFormat is sent to the service's setStyle call and passes the whole
     * Bundle in one call, unlike the key/value overload.
     */
    override fun setFormat(format: Bundle) {
        invokeRemoteService { service ->
            service.setStyle(format).run {
                logger.debug("setFormat format: $format, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun addText(text: String, align: Int, position: Int) {
        invokeRemoteService { service ->
            service.addText(position, align, text).run {
                logger.debug("addText position: $position, align: $align, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun addMixText(textList: List<Bundle>, align: Int, position: Int) {
        invokeRemoteService { service ->
            service.addMixText(position, align, textList).run {
                logger.debug("addMixText position: $position, align: $align, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun addImage(image: ByteArray, align: Int, position: Int) {
        invokeRemoteService { service ->
            service.addImage(position, align, image).run {
                logger.debug("addImage position: $position, align: $align, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun addImagePath(filePath: String, align: Int, position: Int) {
        invokeRemoteService { service ->
            service.addImagePath(position, align, filePath).run {
                logger.debug("addImagePath position: $position, align: $align, filePath: $filePath, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun addBarCode(codeWidth: Int, codeHeight: Int, barcode: String, align: Int, position: Int) {
        invokeRemoteService { service ->
            service.addBarCode(position, align, codeWidth, codeHeight, barcode).run {
                logger.debug("addBarCode position: $position, align: $align, codeWidth: $codeWidth, codeHeight: $codeHeight, barcode: $barcode, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun addQrCode(expectedHeight: Int, ecLevel: Int, qrcode: String, align: Int, position: Int) {
        invokeRemoteService { service ->
            service.addQrCode(position, align, expectedHeight, ecLevel, qrcode).run {
                logger.debug("addQrCode position: $position, align: $align, expectedHeight: $expectedHeight, ecLevel: $ecLevel, qrcode: $qrcode, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun cutPaper() {
        invokeRemoteService { service ->
            service.cutPaper().run {
                logger.debug("cutPaper ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun feedLine(lines: Int) {
        invokeRemoteService { service ->
            service.feedLine(lines).run {
                logger.debug("feedLine lines: $lines, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun feedPixel(pixels: Int) {
        invokeRemoteService { service ->
            service.feedPixel(pixels).run {
                logger.debug("feedPixel pixels: $pixels, ret: $this")
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    override fun startPrint(listener: OnPrintListener) {
        invokeRemoteService { service ->
            service.startPrint(object : com.synetec.omnidriver.aidl.printer.OnPrintListener.Stub() {
                // A finish from the service is reported to the caller as onSuccess.
                override fun onFinish() {
                    listener.onSuccess()
                }

                override fun onFail(error: Int) {
                    // The service's error value is handed to the caller unchanged.
                    listener.onFail(error)
                }
            }).run {
                logger.debug("startPrint ret: $this")
                // A failed result throws right away. This is separate from onFail, which arrives
                // through the listener.
                if (isFail) {
                    throw PrinterException(message, code)
                }
            }
        }
    }

    /**
     * Generic in R, so each block's result, such as an Int from a getter or Unit from a setter,
     * passes straight back to the public method.
     */
    private fun<R> invokeRemoteService(block: (IPrinter) -> R): R {
        // Checks that the binder is alive before every call, so a dead service fails at once with
        // a PrinterException instead of a binder error.
        if (iPrinter != null && iPrinter.asBinder().isBinderAlive) {
            try {
                return block(iPrinter)
            } catch (e: PrinterException) {
                throw e
            } catch (e: Exception) {
                // Any other exception is wrapped with only its message, using an empty string when
                // the message is null, and no code is passed.
                throw PrinterException(e.message ?: "")
            }
        } else {
            throw PrinterException("Remote service is lost or disconnected!")
        }
    }
}
