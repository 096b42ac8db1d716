package com.selrivel.valor_plugin

import android.util.Log
import com.valor.valorsdk.Listener.OnCardReadListener
import com.valor.valorsdk.Vo.CardInfo
import io.flutter.plugin.common.MethodChannel

/**
 * Callback interface for card read events
 * Handles success, failure, notifications, warnings, and app selection
 */
class CardReadCallback(
    private val result: MethodChannel.Result
) : OnCardReadListener {

    /**
     * Called when card reading succeeds
     * Converts CardInfo object to a Map and returns it to Flutter
     */
    override fun Success(cardInfo: CardInfo) {
        Log.i("TRAN", "Transaction Succesful")

        // Convert CardInfo to regular Map for Flutter
        val cardMap = mapOf(
            "track2" to cardInfo.track2,
            "track2Ksn" to cardInfo.track2Ksn,
            "maskedPan" to cardInfo.maskedPan,
            "expiryDate" to cardInfo.expiryDate,
            "cardHolderName" to cardInfo.cardHolderName,
            "de55Data" to cardInfo.getDE55Data(),
            "pinBlock" to cardInfo.pinBlock,
            "aid" to cardInfo.aid,
            "tsi" to cardInfo.tsi,
            "tvr" to cardInfo.tvr,
            "cardLabel" to cardInfo.cardLabel,
            "appPreferredName" to cardInfo.appPreferredName,
            "isSignMandatory" to cardInfo.isSignMandatory(),
            "pinType" to cardInfo.pinType,
            "amount" to cardInfo.amount,
            "isFallback" to cardInfo.isFallback(),
            "tranMode" to cardInfo.tranMode,
            "tranCode" to cardInfo.tranCode,
            "parentMode" to cardInfo.parentMode,
            "serviceCode" to cardInfo.serviceCode,
            "posEntryMode" to cardInfo.posEntryMode,
            "pan" to cardInfo.pan,
            "issuerScheme" to cardInfo.issuerScheme
        )

        // The full map, including PAN, track 2 and PIN block, goes to Flutter. isSignMandatory and
        // isFallback are booleans read through accessor methods.
        result.success(cardMap)
        // Card data (PAN, track 2, PIN block) must not reach the log; only the keys are logged
        Log.i("TRAN", cardMap.keys.toString())
    }

    /**
     * Called when card reading fails
     */
    override fun Fail(msg: String?) {
        Log.i("TRAN", "Transaction Failed $msg")
        // A null message is replaced, so Flutter always gets error text.
        result.error("CARD_READ_ERROR", msg ?: "Unknown error", null)
    }

    /**
     * Called to show notifications from the reader
     */
    override fun OnNotification(msg: String?, statusCode: Int) {
        // Notifications, warnings, app selection and process messages are only logged and never
        // complete the result.
        Log.i("MY tag", "Notification: $msg (Mode: $statusCode)")
    }

    /**
     * Called to show warnings from the reader
     */
    override fun OnWarning(warnMessage: String?): Int {
        Log.i("MY tag", "Warning: $warnMessage")
        // Every warning gets the same answer, 1, whatever the message, and no prompt is shown.
        return 1
    }

    /**
     * Called during EMV app selection
     */
    override fun onAppSelection(appList: MutableList<String>?): Int {
        Log.i("MY tag", "EMV Application Selection: $appList")
        // Always returns 0, whatever the list holds, so no choice is offered. A null or empty list
        // gets the same answer.
        return 0
    }

    /**
     * Called to show processing messages from the reader
     */
    override fun Onprocess(msg: String?) {
        Log.i("MY tag", "Process Message: $msg")
    }
}
