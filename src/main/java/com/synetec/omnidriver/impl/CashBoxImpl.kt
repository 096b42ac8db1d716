/*
 * Maps each CashBox call onto the remote ICashBox through invokeDevice. Its description goes to
 * the debug log, and CashBoxException's constructor builds the error thrown for a lost binder, a
 * thrown exception or a failed result.
 */
package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.aidl.cashbox.ICashBox
import com.synetec.omnidriver.aidl.type.ResultWrapper
import com.synetec.omnidriver.api.CashBox
import com.synetec.omnidriver.api.CashBoxException
import com.synetec.omnidriver.log.Logger

/**
 * CashBox backed by the service's ICashBox.
 */
internal class CashBoxImpl(remote: IBinder) : CashBox {
    private val cashBox = ICashBox.Stub.asInterface(remote)

    override fun openDevice(mode: Int) = invokeRemoteService("openDevice mode: $mode") { it.openDevice(mode) }

    override fun closeDevice() = invokeRemoteService("closeDevice") { it.closeDevice() }

    /**
     * Has no out value: success or failure is carried only by the ResultWrapper that invokeDevice
     * checks.
     */
    override fun openBox() = invokeRemoteService("openBox") { it.openBox() }

    /**
     * ::CashBoxException fits invokeDevice's (String, Int) -> RuntimeException factory.
     */
    private fun invokeRemoteService(call: String, block: (ICashBox) -> ResultWrapper) =
        cashBox.invokeDevice(logger, call, ::CashBoxException, block)

    companion object {
        private val logger = Logger.getLogger("CashBox")
    }
}
