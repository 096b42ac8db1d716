package com.synetec.omnidriver.api

/**
 * LED 操作接口; a failed call throws LedException with an Error.LED_* code.
 */
interface Led {
    fun openDevice(mode: Int = 0)
    fun closeDevice()
    fun turnOn(light: LightId)
    fun turnOff(light: LightId)
}
