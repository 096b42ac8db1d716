/*
 * Maps each Led call onto the remote ILed through invokeDevice with LedException as the error
 * type. Each call's description, including the chosen light, goes to the debug log, and any
 * failure surfaces as a LedException with the code invokeDevice selects.
 */
package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.aidl.led.ILed
import com.synetec.omnidriver.aidl.type.ResultWrapper
import com.synetec.omnidriver.api.Led
import com.synetec.omnidriver.api.LedException
import com.synetec.omnidriver.api.LightId
import com.synetec.omnidriver.log.Logger

/**
 * Led backed by the service's ILed; a light goes over the wire as its LightId value.
 */
internal class LedImpl(remote: IBinder) : Led {
    private val led = ILed.Stub.asInterface(remote)

    override fun openDevice(mode: Int) = invokeRemoteService("openDevice mode: $mode") { it.openDevice(mode) }

    override fun closeDevice() = invokeRemoteService("closeDevice") { it.closeDevice() }

    /**
     * The service receives light.value, while the log text uses the LightId's string form.
     */
    override fun turnOn(light: LightId) = invokeRemoteService("turnOn light: $light") { it.turnOn(light.value) }

    override fun turnOff(light: LightId) = invokeRemoteService("turnOff light: $light") { it.turnOff(light.value) }

    /**
     * ::LedException fits invokeDevice's (String, Int) -> RuntimeException factory.
     */
    private fun invokeRemoteService(call: String, block: (ILed) -> ResultWrapper) =
        led.invokeDevice(logger, call, ::LedException, block)

    companion object {
        private val logger = Logger.getLogger("Led")
    }
}
