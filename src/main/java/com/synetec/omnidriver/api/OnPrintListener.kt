/*
 * Receives the outcome of a print job: onSuccess, or onFail with the service's error code.
 */
package com.synetec.omnidriver.api

/**
 * 打印结果回调
 */
interface OnPrintListener {
    fun onSuccess()
    fun onFail(error: Int)
}
