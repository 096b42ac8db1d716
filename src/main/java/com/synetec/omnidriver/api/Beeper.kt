package com.synetec.omnidriver.api

/**
 * 蜂鸣器操作接口; a failed call throws BeeperException with an Error.BEEPER_* code.
 */
interface Beeper {
    fun openDevice(mode: Int = 0)
    fun closeDevice()

    /**
     * Beeps for duration milliseconds.
     */
    fun beep(duration: Int)
}
