/*
 * Adapts the contact IC card reader API onto the remote IICCardReader. Each method runs inside
 * invokeRemoteService, which requires a live binder and wraps stray exceptions, and each
 * ResultWrapper passes through check. Out data comes back through wrappers (IntWrapper,
 * BooleanWrapper, BytesWrapper, ApduResponse) that are created before the call and filled by the
 * service. Card search is asynchronous: a stub binder relays insertion and failure events to the
 * caller's listener.
 */
package com.synetec.omnidriver.impl

import android.os.Bundle
import android.os.IBinder
import com.synetec.omnidriver.aidl.iccard.ApduCommand
import com.synetec.omnidriver.aidl.iccard.ApduResponse
import com.synetec.omnidriver.aidl.iccard.IICCardReader
import com.synetec.omnidriver.aidl.iccard.OnSearchListener
import com.synetec.omnidriver.aidl.type.BooleanWrapper
import com.synetec.omnidriver.aidl.type.BytesWrapper
import com.synetec.omnidriver.aidl.type.IntWrapper
import com.synetec.omnidriver.aidl.type.ResultWrapper
import com.synetec.omnidriver.api.ICCardException
import com.synetec.omnidriver.api.ICCardReader
import com.synetec.omnidriver.log.Logger

/**
 * Contact IC card reader backed by the service's IICCardReader. A failed result is thrown as an
 * ICCardException with the service's message and code; out values are read only on success.
 */
internal class ICCardReaderImpl(remote: IBinder) : ICCardReader {
    /**
     * A null binder gives a null interface here, and invokeRemoteService rejects it on each call.
     */
    private val icCardReader = IICCardReader.Stub.asInterface(remote)

    override fun openDevice(mode: Int) = invokeRemoteService { it.openDevice(mode).check("openDevice mode: $mode") }

    override fun closeDevice() = invokeRemoteService { it.closeDevice().check("closeDevice") }

    override fun getTokenId(): Int = invokeRemoteService {
        val tokenId = IntWrapper()
        it.getTokenId(tokenId).check("getTokenId")
        tokenId.data
    }

    /**
     * Searching without options delegates with an empty Bundle.
     */
    override fun searchCard(listener: ICCardReader.OnSearchListener) = searchCard(Bundle(), listener)

    /**
     * check covers only starting the search. Card insertion and failures arrive through the stub,
     * which logs each event and forwards it, not through this method's result.
     */
    override fun searchCard(option: Bundle, listener: ICCardReader.OnSearchListener) = invokeRemoteService {
        it.searchCard(option, object : OnSearchListener.Stub() {
            override fun onCardInsert() {
                logger.debug("=> [onCardInsert]")
                listener.onCardInsert()
            }

            override fun onFail(error: Int) {
                logger.debug("=> [onFail(error: $error)]")
                listener.onFail(error)
            }
        }).check("searchCard option: $option")
    }

    override fun stopSearch() = invokeRemoteService { it.stopSearch().check("stopSearch") }

    /**
     * protocol is an out wrapper supplied by the caller that the service may fill, and the
     * returned value is the ATR from a fresh BytesWrapper.
     */
    override fun powerUp(protocol: IntWrapper): ByteArray = invokeRemoteService {
        val atr = BytesWrapper()
        it.powerUp(protocol, atr).check("powerUp")
        atr.data
    }

    override fun powerDown() = invokeRemoteService { it.powerDown().check("powerDown") }

    /**
     * cmd and response are handed to the service as they are, and only the data bytes are
     * returned.
     */
    override fun receiveApdu(cmd: ApduCommand, response: ApduResponse): ByteArray = invokeRemoteService {
        val data = BytesWrapper()
        it.receiveApdu(cmd, response, data).check("receiveApdu")
        data.data
    }

    override fun exchangeApdu(apdu: ByteArray): ByteArray = invokeRemoteService {
        val response = BytesWrapper()
        it.exchangeApdu(apdu, response).check("exchangeApdu")
        response.data
    }

    /**
     * data may be null and is passed through, and cmd is not checked here.
     */
    override fun ioctl(cmd: Int, data: ByteArray?): ByteArray = invokeRemoteService {
        val result = BytesWrapper()
        it.ioctl(cmd, data, result).check("ioctl cmd: $cmd")
        result.data
    }

    /**
     * Unlike receiveApdu, the ApduResponse is created here and returned after the service fills
     * it.
     */
    override fun sendApdu(cmd: ApduCommand, data: ByteArray): ApduResponse = invokeRemoteService {
        val response = ApduResponse()
        it.sendApdu(cmd, data, response).check("sendApdu")
        response
    }

    override fun initModule(vol: Int, mode: Int) =
        invokeRemoteService { it.initModule(vol, mode).check("initModule vol: $vol, mode: $mode") }

    /**
     * A failed query throws rather than returning false, so false always means the service
     * reported no card.
     */
    override fun isCardIn(): Boolean = invokeRemoteService {
        val cardIn = BooleanWrapper()
        it.isCardIn(cardIn).check("isCardIn")
        cardIn.data
    }

    /**
     * Logs every result, then throws the service's message and code on failure.
     */
    private fun ResultWrapper.check(call: String) {
        logger.debug("$call, ret: $this")
        if (isFail) {
            throw ICCardException(message, code)
        }
    }

    // Runs the call on the remote reader, wrapping any non-ICCardException failure in an ICCardException.
    private fun <R> invokeRemoteService(block: (IICCardReader) -> R): R {
        // A lost or dead binder throws with the default code Error.ICCARD_FAIL.
        if (icCardReader == null || !icCardReader.asBinder().isBinderAlive) {
            throw ICCardException("Remote service is lost or disconnected!")
        }
        try {
            return block(icCardReader)
        } catch (e: ICCardException) {
            throw e
        } catch (e: Exception) {
            throw ICCardException(e.message ?: "")
        }
    }

    companion object {
        private val logger = Logger.getLogger("ICCardReader")
    }
}
