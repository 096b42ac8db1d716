/*
 * Adapts the magnetic stripe reader API onto the remote IMagCardReader. Each method runs inside
 * invokeRemoteService, which requires a live binder and turns stray exceptions into
 * MagCardException, and each ResultWrapper passes through check. searchCard registers a stub
 * binder that relays swipes and failures to the caller's listener.
 */
package com.synetec.omnidriver.impl

import android.os.Bundle
import android.os.IBinder
import com.synetec.omnidriver.aidl.magcard.IMagCardReader
import com.synetec.omnidriver.aidl.magcard.OnSearchListener
import com.synetec.omnidriver.aidl.type.ResultWrapper
import com.synetec.omnidriver.api.MagCardException
import com.synetec.omnidriver.api.MagCardReader
import com.synetec.omnidriver.log.Logger

/**
 * Magnetic stripe reader backed by the service's IMagCardReader. A failed result is thrown as a
 * MagCardException with the service's message and code.
 */
internal class MagCardReaderImpl(remote: IBinder) : MagCardReader {
    private val magCardReader = IMagCardReader.Stub.asInterface(remote)

    override fun openDevice(mode: Int) = invokeRemoteService { it.openDevice(mode).check("openDevice mode: $mode") }

    override fun closeDevice() = invokeRemoteService { it.closeDevice().check("closeDevice") }

    /**
     * check covers only starting the search. Swipes and failures reach the listener through the
     * stub afterwards.
     */
    override fun searchCard(option: Bundle, listener: MagCardReader.OnSearchListener) = invokeRemoteService {
        it.searchCard(option, object : OnSearchListener.Stub() {
            // tracks is passed on exactly as received, and only the event name is logged, not the
            // track data.
            override fun onCardSwipe(tracks: Bundle) {
                logger.debug("=> [onCardSwipe]")
                listener.onCardSwipe(tracks)
            }

            override fun onFail(error: Int) {
                logger.debug("=> [onFail(error: $error)]")
                listener.onFail(error)
            }
        }).check("searchCard option: $option")
    }

    override fun stopSearch() = invokeRemoteService { it.stopSearch().check("stopSearch") }

    private fun ResultWrapper.check(call: String) {
        logger.debug("$call, ret: $this")
        if (isFail) {
            throw MagCardException(message, code)
        }
    }

    // Runs the call on the remote reader, wrapping any non-MagCardException failure in a MagCardException.
    private fun <R> invokeRemoteService(block: (IMagCardReader) -> R): R {
        // A null interface or a dead binder throws with the default code Error.MAGCARD_FAIL.
        if (magCardReader == null || !magCardReader.asBinder().isBinderAlive) {
            throw MagCardException("Remote service is lost or disconnected!")
        }
        try {
            return block(magCardReader)
        } catch (e: MagCardException) {
            throw e
        } catch (e: Exception) {
            throw MagCardException(e.message ?: "")
        }
    }

    companion object {
        private val logger = Logger.getLogger("MagCardReader")
    }
}
