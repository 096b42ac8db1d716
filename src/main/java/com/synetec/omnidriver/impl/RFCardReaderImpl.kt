/*
 * Adapts a remote contactless card reader service, reached through an IBinder, to the RFCardReader
 * API. Every public method runs inside invokeRemoteService, which first checks that the binder is
 * usable, then calls the remote interface and turns a failed status into an RFCardException
 * carrying that status's message and code. Methods that return data pass an empty wrapper object
 * for the remote call to fill, and read it only after the status check passes. The two search
 * methods wrap the caller's listener in a binder stub, so card events reach the caller through
 * callbacks, with raw card type ints mapped to CardType first.
 */
package com.synetec.omnidriver.impl

import android.os.Bundle
import android.os.IBinder
import com.synetec.omnidriver.aidl.rfcard.ActivateCardResult
import com.synetec.omnidriver.aidl.rfcard.IRFCardReader
import com.synetec.omnidriver.aidl.rfcard.OnActivateListener
import com.synetec.omnidriver.aidl.rfcard.OnSearchListener
import com.synetec.omnidriver.aidl.type.BooleanWrapper
import com.synetec.omnidriver.aidl.type.BytesWrapper
import com.synetec.omnidriver.aidl.type.IntWrapper
import com.synetec.omnidriver.api.CardType
import com.synetec.omnidriver.api.OpenMode
import com.synetec.omnidriver.api.RFCardException
import com.synetec.omnidriver.api.RFCardReader
import com.synetec.omnidriver.log.Logger

internal class RFCardReaderImpl(remote: IBinder) : RFCardReader {
    /**
     * Resolved once at construction; invokeRemoteService checks it again before every call, so a
     * reader whose service has died fails with a clear message instead of a transport error.
     */
    private val rfCardReader = IRFCardReader.Stub.asInterface(remote)

    override fun openDevice(openMode: OpenMode) {
        invokeRemoteService {
            val ret = it.openDevice(openMode.value)
            logger.debug("openDevice mode: $openMode, ret: $ret")
            if (ret.isFail) {
                throw RFCardException(ret.message, ret.code)
            }
        }
    }

    override fun closeDevice() {
        invokeRemoteService {
            val ret = it.closeDevice()
            logger.debug("closeDevice ret: $ret")
            if (ret.isFail) {
                throw RFCardException(ret.message, ret.code)
            }
        }
    }

    override fun getTokenId(): Int = invokeRemoteService {
        val tokenId = IntWrapper()
        val ret = it.getTokenId(tokenId)
        logger.debug("getTokenId tokenId: ${tokenId.data}, ret: $ret")
        // This uses isSuccess rather than isFail, so the filled wrapper value is returned only
        // after an explicit success, and any other status throws.
        if (!ret.isSuccess) {
            throw RFCardException(ret.message, ret.code)
        }
        tokenId.data
    }

    override fun searchCard(option: Bundle, listener: RFCardReader.OnSearchListener) {
        invokeRemoteService {
            val ret = it.searchCard(
                option,
                object : OnSearchListener.Stub() {
                    // Each callback logs the event and then forwards it to the caller's listener,
                    // converting the raw type int through ofCardType.
                    override fun onCardPass(cardType: Int) {
                        logger.debug("=> [onCardPass(cardType: ${ofCardType(cardType)})]")
                        listener.onCardPass(ofCardType(cardType))
                    }

                    override fun onFail(error: Int) {
                        logger.debug("=> [onFail(error: $error)]")
                        listener.onFail(error)
                    }
                }
            )
            // ret reflects only the searchCard request itself; card results and search failures
            // arrive later through the stub's callbacks.
            logger.debug("searchCard option: $option, ret: $ret")
            if (ret.isFail) {
                throw RFCardException(ret.message, ret.code)
            }
        }
    }

    override fun searchCardAndActivate(
        option: Bundle,
        listener: RFCardReader.OnActivateListener
    ) {
        invokeRemoteService {
            val ret = it.searchCardAndActivate(
                option,
                object : OnActivateListener.Stub() {
                    // Forwards the mapped card type together with the response bytes produced by
                    // activation.
                    override fun onCardActivate(activateResult: ActivateCardResult) {
                        logger.debug("=> [onCardActivate(cardType: ${ofCardType(activateResult.cardType)})]")
                        listener.onCardActivate(
                            ofCardType(activateResult.cardType),
                            activateResult.respData
                        )
                    }

                    override fun onFail(error: Int) {
                        logger.debug("=> [onFail(error: $error)]")
                        listener.onFail(error)
                    }
                }
            )
            logger.debug("searchCardAndActivate option: $option, ret: $ret")
            if (ret.isFail) {
                throw RFCardException(ret.message, ret.code)
            }
        }
    }

    override fun stopSearch() {
        invokeRemoteService {
            val ret = it.stopSearch()
            logger.debug("stopSearch ret: $ret")
            if (ret.isFail) {
                throw RFCardException(ret.message, ret.code)
            }
        }
    }

    override fun isCardExist(): Boolean = invokeRemoteService {
        val isExist = BooleanWrapper()
        val ret = it.isCardExist(isExist)
        logger.debug("isCardExist isExist: ${isExist.data}, ret: $ret")
        if (!ret.isSuccess) {
            throw RFCardException(ret.message, ret.code)
        }
        isExist.data
    }

    override fun activate(cardType: CardType): ByteArray = invokeRemoteService {
        val activateResult = ActivateCardResult()
        // The remote call fills activateResult; only its respData is returned, and its card type
        // is used only in the log line.
        val ret = it.activate(cardType.value, activateResult)
        logger.debug("activate cardType: $cardType, activateResult: $activateResult, ret: $ret")
        if (!ret.isSuccess) {
            throw RFCardException(ret.message, ret.code)
        }
        activateResult.respData
    }

    override fun deactivate() {
        invokeRemoteService {
            val ret = it.deactivate()
            logger.debug("deactivate ret: $ret")
            if (ret.isFail) {
                throw RFCardException(ret.message, ret.code)
            }
        }
    }

    override fun exchangeApdu(apdu: ByteArray): ByteArray = invokeRemoteService {
        val bytesWrapper = BytesWrapper()
        val ret = it.exchangeApdu(apdu, bytesWrapper)
        // Only the status is logged here, not the command or response bytes.
        logger.debug("exchangeApdu ret: $ret")
        if (!ret.isSuccess) {
            throw RFCardException(ret.message, ret.code)
        }
        bytesWrapper.data
    }

    override fun halt() {
        invokeRemoteService {
            val ret = it.halt()
            logger.debug("halt ret: $ret")
            if (ret.isFail) {
                throw RFCardException(ret.message, ret.code)
            }
        }
    }

    // Runs the call on the remote reader, wrapping any non-RFCardException failure in an RFCardException.
    private fun <R> invokeRemoteService(block: (IRFCardReader) -> R): R {
        // Fails fast when the interface is null or its hosting process has died, so block never
        // runs against a dead binder.
        if (rfCardReader==null||!rfCardReader.asBinder().isBinderAlive) {
            throw RFCardException("Remote service is lost or disconnected!")
        }
        try {
            return block(rfCardReader)
        } catch (e: RFCardException) {
            throw e
        } catch (e: Exception) {
            throw RFCardException(e.message?:"")
        }
    }

    companion object {
        private val logger = Logger.getLogger("RFCardReader")

        /**
         * Any unlisted value, including a negative one, falls back to PRO_CARD. For example, 9
         * maps to PRO_CARD just as 2 does.
         */
        private fun ofCardType(cardType: Int) =
            when (cardType) {
                0 -> CardType.S50_CARD
                1 -> CardType.S70_CARD
                2 -> CardType.PRO_CARD
                3 -> CardType.S50_PRO_CARD
                4 -> CardType.S70_PRO_CARD
                5 -> CardType.TYPEB_CARD
                6 -> CardType.VAS_CARD
                7 -> CardType.FELICA_CARD
                8 -> CardType.ULTRALIGHT
                else -> CardType.PRO_CARD
            }
    }
}
