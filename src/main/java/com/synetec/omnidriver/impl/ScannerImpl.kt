/*
 * Exposes a scanner service running behind a binder as a local scanner API. Each operation sends
 * its call through invokeRemoteService, logs the returned result wrapper at debug level, and
 * throws ScannerException with that wrapper's message and code when it reports failure. startScan
 * also wraps the caller's listener in a binder stub, so the remote side can report scan outcomes
 * later.
 */
package com.synetec.omnidriver.impl

import android.os.Bundle
import android.os.IBinder
import com.synetec.omnidriver.aidl.scanner.IScanner
import com.synetec.omnidriver.aidl.scanner.OnScanListener
import com.synetec.omnidriver.aidl.scanner.ScanResult
import com.synetec.omnidriver.api.Scanner
import com.synetec.omnidriver.api.ScannerException
import com.synetec.omnidriver.log.Logger

class ScannerImpl(remote: IBinder) : Scanner {

    companion object {
        private val logger = Logger.getLogger("Scanner")
    }

    /**
     * Kept nullable because the stub conversion yields null for a null binder; the check is made
     * on every call instead of in the constructor.
     */
    private val iScanner: IScanner?

    init {
        iScanner = IScanner.Stub.asInterface(remote)
    }

    override fun init(options: Bundle) {
        invokeRemoteService {
            val resultWrapper = it.init(options)
            logger.debug("init options: $options, ret: $resultWrapper")
            if (resultWrapper.isFail()) {
                throw ScannerException(resultWrapper.message, resultWrapper.code)
            }
        }
    }

    override fun setConfig(configs: Bundle) {
        invokeRemoteService {
            val resultWrapper = it.setConfig(configs)
            logger.debug("setConfig configs: $configs, ret: $resultWrapper")
            if (resultWrapper.isFail()) {
                throw ScannerException(resultWrapper.message, resultWrapper.code)
            }
        }
    }

    override fun startScan(options: Bundle, listener: Scanner.OnScanListener) {
        invokeRemoteService {
            // The stub's methods are called by the remote process, so listener callbacks run on a
            // binder thread, not on the thread that called startScan.
            val resultWrapper = it.startScan(options, object : OnScanListener.Stub() {
                override fun onSuccess(result: ScanResult?) {
                    listener.onSuccess(result!!)
                }

                override fun onCancel() {
                    listener.onCancel()
                }

                override fun onTimeout() {
                    listener.onTimeout()
                }

                override fun onFail(error: Int) {
                    listener.onFail(error)
                }
            })
            logger.debug("startScan options: $options, ret: $resultWrapper")
            // This checks only whether the scan request was accepted; the scan outcome arrives
            // later through the listener stub.
            if (resultWrapper.isFail()) {
                throw ScannerException(resultWrapper.message, resultWrapper.code)
            }
        }
    }

    override fun stopScan() {
        invokeRemoteService {
            val resultWrapper = it.stopScan()
            logger.debug("stopScan ret: $resultWrapper")
            if (resultWrapper.isFail()) {
                throw ScannerException(resultWrapper.message, resultWrapper.code)
            }
        }
    }

    override fun exit() {
        invokeRemoteService {
            val resultWrapper = it.exit()
            logger.debug("exit ret: $resultWrapper")
            if (resultWrapper.isFail()) {
                throw ScannerException(resultWrapper.message, resultWrapper.code)
            }
        }
    }

    private fun <R> invokeRemoteService(block: (IScanner) -> R): R {
        val nonNullIScanner = iScanner
        // A dead binder is rejected before any call, so callers get ScannerException instead of a
        // failed transaction.
        if (nonNullIScanner == null || !nonNullIScanner.asBinder().isBinderAlive) {
            throw ScannerException("Remote service is lost or disconnected!")
        }
        return try {
            block.invoke(nonNullIScanner)
        } catch (e: ScannerException) {
            throw e
        } catch (e: Exception) {
            throw ScannerException(e.message.orEmpty())
        }
    }
}
