package com.synetec.omnidriver.api

/**
 * 钱箱操作接口; a failed call throws CashBoxException with an Error.CASHBOX_* code.
 */
interface CashBox {
    fun openDevice(mode: Int = 0)
    fun closeDevice()

    /**
     * Opens the drawer.
     */
    fun openBox()
}
