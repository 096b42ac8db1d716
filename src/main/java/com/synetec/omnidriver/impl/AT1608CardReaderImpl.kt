/*
 * Adapts the AT1608 memory card reader API onto the remote IAT1608CardReader. Every method runs
 * inside invokeRemoteService, which requires a live binder, and each returned ResultWrapper passes
 * through check, which logs it and throws on failure. Out values travel in wrapper objects created
 * before the remote call and filled in by the service. intResult factors this out for the methods
 * that return one int. authenticate hands the service a callback binder so it can ask the caller's
 * GcCalculator for gc.
 */
package com.synetec.omnidriver.impl

import android.os.IBinder
import com.synetec.omnidriver.aidl.iccard.IAT1608CardReader
import com.synetec.omnidriver.aidl.type.BytesWrapper
import com.synetec.omnidriver.aidl.type.IntWrapper
import com.synetec.omnidriver.aidl.type.ResultWrapper
import com.synetec.omnidriver.api.AT1608CardReader
import com.synetec.omnidriver.api.ICCardException
import com.synetec.omnidriver.log.Logger

/**
 * AT1608 memory card reader backed by the service's IAT1608CardReader. A failed result is thrown as
 * an ICCardException with the service's message and code; out values are read only on success.
 */
internal class AT1608CardReaderImpl(remote: IBinder) : AT1608CardReader {
    /**
     * asInterface yields null for a null binder, so every call checks reader for null in
     * invokeRemoteService rather than at construction.
     */
    private val reader = IAT1608CardReader.Stub.asInterface(remote)

    override fun openDevice(mode: Int) = invokeRemoteService { it.openDevice(mode).check("openDevice mode: $mode") }

    override fun closeDevice() = invokeRemoteService { it.closeDevice().check("closeDevice") }

    override fun ioTest() = invokeRemoteService { it.ioTest().check("ioTest") }

    /**
     * The ATR bytes are read only after check passes, so a failed power-up throws before the
     * wrapper is touched.
     */
    override fun powerUp(vol: Int): ByteArray = invokeRemoteService {
        val atr = BytesWrapper()
        it.powerUp(vol, atr).check("powerUp vol: $vol")
        atr.data
    }

    override fun powerDown() = invokeRemoteService { it.powerDown().check("powerDown") }

    /**
     * addr and len go to the service as given, with no range check here.
     */
    override fun readCard(addr: Int, len: Int): ByteArray = invokeRemoteService {
        val data = BytesWrapper()
        it.readCard(addr, len, data).check("readCard addr: $addr, len: $len")
        data.data
    }

    override fun writeCard(addr: Int, data: ByteArray) =
        invokeRemoteService { it.writeCard(addr, data).check("writeCard addr: $addr") }

    override fun setUserZone(zone: Int) = invokeRemoteService { it.setUserZone(zone).check("setUserZone zone: $zone") }

    override fun writeAuthInfo(aac: Int, nc: ByteArray, gc: ByteArray) =
        invokeRemoteService { it.writeAuthInfo(aac, nc, gc).check("writeAuthInfo aac: $aac") }

    /**
     * Unlike the other reads, the caller supplies the out wrappers and the service fills them in
     * place, so nothing is returned.
     */
    override fun readAuthInfo(aac: IntWrapper, nc: BytesWrapper) =
        invokeRemoteService { it.readAuthInfo(aac, nc).check("readAuthInfo") }

    /**
     * intResult supplies the IntWrapper, and the returned int is whatever the service wrote there,
     * with no meaning assigned in this class.
     */
    override fun verifyKey(rwFlag: Int, password: ByteArray): Int = intResult("verifyKey rwFlag: $rwFlag") { service, out ->
        service.verifyKey(rwFlag, password, out)
    }

    override fun readError(rwFlag: Int): Int = intResult("readError rwFlag: $rwFlag") { service, out ->
        service.readError(rwFlag, out)
    }

    override fun changeKey(rwFlag: Int, password: ByteArray) =
        invokeRemoteService { it.changeKey(rwFlag, password).check("changeKey rwFlag: $rwFlag") }

    override fun readFuse(): Int = intResult("readFuse") { service, out -> service.readFuse(out) }

    override fun writeFuse() = invokeRemoteService { it.writeFuse().check("writeFuse") }

    override fun authenticate(key: ByteArray, calculator: AT1608CardReader.GcCalculator): Int =
        intResult("authenticate") { service, out ->
            // The service asks back for gc through this callback binder.
            service.authenticate(key, object : com.synetec.omnidriver.aidl.iccard.GcCalculator.Stub() {
                // Forwards the service's key and nc to the caller's calculator and returns its gc
                // bytes unchanged.
                override fun onCalculate(key: ByteArray, nc: ByteArray): ByteArray = calculator.onCalculate(key, nc)
            }, out)
        }

    override fun changeAccessStatus(status: Int) =
        invokeRemoteService { it.changeAccessStatus(status).check("changeAccessStatus status: $status") }

    override fun readAccessStatus(): Int = intResult("readAccessStatus") { service, out -> service.readAccessStatus(out) }

    /**
     * Uses a fresh IntWrapper per call, lets block make the remote call with it, checks the
     * result, then returns out.data. For example, readFuse returns the int the service stored, and
     * a failed result throws before out.data is read.
     */
    private fun intResult(call: String, block: (IAT1608CardReader, IntWrapper) -> ResultWrapper): Int =
        invokeRemoteService {
            val out = IntWrapper()
            block(it, out).check(call)
            out.data
        }

    /**
     * Logs the call text with the result whether it failed or not, then turns a failure into an
     * ICCardException carrying the service's own message and code.
     */
    private fun ResultWrapper.check(call: String) {
        logger.debug("$call, ret: $this")
        if (isFail) {
            throw ICCardException(message, code)
        }
    }

    // Runs the call on the remote reader, wrapping any non-ICCardException failure in an ICCardException.
    private fun <R> invokeRemoteService(block: (IAT1608CardReader) -> R): R {
        // A null interface or a dead binder throws with the constructor's default code
        // Error.ICCARD_FAIL, before any remote call is attempted.
        if (reader == null || !reader.asBinder().isBinderAlive) {
            throw ICCardException("Remote service is lost or disconnected!")
        }
        try {
            return block(reader)
        } catch (e: ICCardException) {
            throw e
        } catch (e: Exception) {
            throw ICCardException(e.message ?: "")
        }
    }

    companion object {
        private val logger = Logger.getLogger("AT1608CardReader")
    }
}
