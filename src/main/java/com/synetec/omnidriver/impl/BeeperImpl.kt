/*
 * Maps each Beeper call onto the remote IBeeper through invokeDevice. It passes a call description
 * for the debug log and BeeperException's constructor, so a lost binder, a thrown exception and a
 * failed result all surface as BeeperException.
 */
package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.aidl.beeper.IBeeper
import com.synetec.omnidriver.aidl.type.ResultWrapper
import com.synetec.omnidriver.api.Beeper
import com.synetec.omnidriver.api.BeeperException
import com.synetec.omnidriver.log.Logger

/**
 * Beeper backed by the service's IBeeper.
 */
internal class BeeperImpl(remote: IBinder) : Beeper {
    private val beeper = IBeeper.Stub.asInterface(remote)

    override fun openDevice(mode: Int) = invokeRemoteService("openDevice mode: $mode") { it.openDevice(mode) }

    override fun closeDevice() = invokeRemoteService("closeDevice") { it.closeDevice() }

    /**
     * duration reaches the service unchanged, with no range check here.
     */
    override fun beep(duration: Int) = invokeRemoteService("beep duration: $duration") { it.beep(duration) }

    /**
     * ::BeeperException fits invokeDevice's (String, Int) -> RuntimeException factory, and call is
     * used only in the log line.
     */
    private fun invokeRemoteService(call: String, block: (IBeeper) -> ResultWrapper) =
        beeper.invokeDevice(logger, call, ::BeeperException, block)

    companion object {
        private val logger = Logger.getLogger("Beeper")
    }
}
