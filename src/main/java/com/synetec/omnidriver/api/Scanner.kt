/*
 * Declares a scanner: init and setConfig take option Bundles, and startScan takes per-scan options
 * and a listener that hears of a ScanResult, a cancel, a timeout or a failure code.
 */
package com.synetec.omnidriver.api

import android.os.Bundle
import com.synetec.omnidriver.aidl.scanner.ScanResult

/**
 * 扫码操作接口; option keys are the SCANNER_* entries of KeyConst.
 */
interface Scanner {
    fun init(options: Bundle)
    fun setConfig(configs: Bundle)
    fun startScan(options: Bundle, listener: OnScanListener)
    fun stopScan()
    fun exit()

    interface OnScanListener {
        fun onSuccess(result: ScanResult)
        fun onCancel()
        fun onTimeout()
        fun onFail(error: Int)
    }
}
