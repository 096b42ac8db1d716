package com.selrivel.halyk_sdk

import android.app.Activity
import android.content.Context
import android.text.TextUtils

import com.google.gson.Gson
import com.selrivel.halyk_sdk.data.RequestData
import com.pax.unifiedsdk_psp_3rd_app.factory.ITransAPI
import com.pax.unifiedsdk_psp_3rd_app.message.TransRequest

/**
 * Each method builds a RequestData whose task string names the operation, serialises it to JSON in
 * TransRequest.request, and addresses it to bankPackageName.
 */
class HalykSdk(
    private val transAPI: ITransAPI,
    private val appContext: Context
) {
    var activity: Activity? = null

    /**
     * Starts a purchase (sale) transaction with the specified amount.
     *
     * @param context The activity context for starting the transaction.
     * @param amount The purchase amount as a string.
     * @param bankPackageName The package name of the target bank app.
     * @return True if the transaction was initiated successfully.
     */
    fun startSale(
        context: Activity,
        amount: String,
        bankPackageName: String
    ): Boolean {
        // Validate input: ensure amount is provided
        if (TextUtils.isEmpty(amount)) {
            return false
        }

        val request = TransRequest()
        // The package name picks which installed bank app receives the request.
        request.packageName = bankPackageName

        val requestData = RequestData().apply {
            task = "purchase"
            // The amount is passed on as text; only its non-emptiness is checked, not its format.
            data.amount = amount
        }
        // Gson serialises the whole RequestData, including the nested data object. The bank app
        // reads this JSON string and branches on task.
        request.request = Gson().toJson(requestData)

        // Only this method returns the startTrans result. The other methods return fixed text
        // whatever startTrans yields.
        return transAPI.startTrans(context, request)
    }

    /**
     * Starts a refund transaction for the given amount and original RRN.
     *
     * @param context The activity context for starting the transaction.
     * @param amount The refund amount as a string.
     * @param origRRN The original transaction RRN.
     * @param xlsId Optional XLS ID.
     * @param bonusAmount Optional bonus amount to be included in the refund.
     * @param method Refund method identifier.
     * @param bankPackageName The package name of the target bank app.
     * @return A status message indicating whether the refund has started or validation failed.
     */
    fun startRefund(
        context: Activity,
        amount: String,
        origRRN: String?,
        xlsId: String?,
        bonusAmount: String?,
        method: Int,
        bankPackageName: String
    ): String {
        // Validate input: ensure amount and original RRN are provided
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(origRRN)) {
            return "Please provide a valid amount and original RRN."
        }

        val request = TransRequest()
        request.packageName = bankPackageName

        val requestData = RequestData().apply {
            task = "refund"
            data.amount = amount
            data.tagRRN = origRRN
            data.method = method
            // Empty xlsId and bonusAmount stay null rather than being set to "". Gson by default
            // omits null fields, so these keys are left out of the JSON.
            if (!TextUtils.isEmpty(xlsId)) {
                data.xlsId = xlsId
            }
            if (!TextUtils.isEmpty(bonusAmount)) {
                data.bonusAmount = bonusAmount
            }
        }
        request.request = Gson().toJson(requestData)

        // The startTrans result is dropped. The returned message only says the request was handed
        // over, not whether the refund succeeded.
        transAPI.startTrans(context, request)
        return "Refund transaction started."
    }

    /**
     * Starts a reversal transaction.
     *
     * @param bankPackageName The package name of the target bank app.
     * @return A status message indicating that the reversal transaction has started.
     */
    fun startReversal(bankPackageName: String): String {
        val request = TransRequest()
        request.packageName = bankPackageName

        val requestData = RequestData().apply {
            task = "reversal"
        }
        request.request = Gson().toJson(requestData)

        // Methods that take no Activity start the transaction from the activity the plugin was
        // given, else from the application context held by this class.
        transAPI.startTrans(activity ?: appContext, request)
        return "Reversal transaction started."
    }

    /**
     * Starts a purchase transaction without additional parameters.
     *
     * @param bankPackageName The package name of the target bank app.
     * @return A status message indicating that the purchase transaction has started.
     */
    fun startPurchase(bankPackageName: String): String {
        val request = TransRequest()
        request.packageName = bankPackageName

        val requestData = RequestData().apply {
            // Unlike startSale, no amount is set, so data.amount keeps its RequestData default.
            task = "purchase"
        }
        request.request = Gson().toJson(requestData)

        transAPI.startTrans(activity ?: appContext, request)
        return "Purchase transaction started."
    }

    /**
     * Starts a cash transaction.
     *
     * @param bankPackageName The package name of the target bank app.
     * @return A status message indicating that the cash transaction has started.
     */
    fun startCashTransaction(bankPackageName: String): String {
        val request = TransRequest()
        request.packageName = bankPackageName

        val requestData = RequestData().apply {
            task = "cash"
        }
        request.request = Gson().toJson(requestData)

        transAPI.startTrans(activity ?: appContext, request)
        return "Cash transaction started."
    }

    /**
     * Starts a settlement transaction.
     *
     * @param context The activity context for starting the transaction.
     * @param bankPackageName The package name of the target bank app.
     * @return A status message indicating that the settle transaction has started.
     */
    fun startSettle(
        context: Activity,
        bankPackageName: String
    ): String {
        val request = TransRequest()
        request.packageName = bankPackageName

        val requestData = RequestData().apply {
            task = "settle"
        }
        request.request = Gson().toJson(requestData)

        transAPI.startTrans(context, request)
        return "Settle transaction started."
    }

    /**
     * Starts an authorization transaction.
     *
     * @param bankPackageName The package name of the target bank app.
     * @return A status message indicating that the authorization transaction has started.
     */
    fun startAuth(bankPackageName: String): String {
        val request = TransRequest()
        request.packageName = bankPackageName

        val requestData = RequestData().apply {
            task = "auth"
        }
        request.request = Gson().toJson(requestData)

        transAPI.startTrans(activity ?: appContext, request)
        return "Authorization transaction started."
    }

    /**
     * Starts a cancel transaction for the specified amount and original RRN.
     *
     * @param context The activity context for starting the transaction.
     * @param amount The transaction amount to be canceled.
     * @param origRRN The original transaction RRN.
     * @param bankPackageName The package name of the target bank app.
     * @return A status message indicating that the cancel transaction has started or validation failed.
     */
    fun startCancel(
        context: Activity,
        amount: String,
        origRRN: String?,
        bankPackageName: String
    ): String {
        // The check and message match startRefund, so callers see the same message for a cancel
        // without an RRN.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(origRRN)) {
            return "Please provide a valid amount and original RRN."
        }

        val request = TransRequest()
        request.packageName = bankPackageName

        val requestData = RequestData().apply {
            // A cancel carries only the amount and original RRN; method, xlsId and bonusAmount
            // keep their defaults.
            task = "cancel"
            data.amount = amount
            data.tagRRN = origRRN
        }
        request.request = Gson().toJson(requestData)

        transAPI.startTrans(context, request)
        return "Cancel transaction started."
    }

    /**
     * Starts a print transaction.
     *
     * @param bankPackageName The package name of the target bank app.
     * @return A status message indicating that the print transaction has started.
     */
    fun startPrint(bankPackageName: String): String {
        val request = TransRequest()
        request.packageName = bankPackageName

        val requestData = RequestData().apply {
            task = "print"
        }
        request.request = Gson().toJson(requestData)

        transAPI.startTrans(activity ?: appContext, request)
        return "Print transaction started."
    }

    /**
     * Starts an echo transaction.
     *
     * @param bankPackageName The package name of the target bank app.
     * @return A status message indicating that the echo transaction has started.
     */
    fun startEcho(bankPackageName: String): String {
        val request = TransRequest()
        request.packageName = bankPackageName

        val requestData = RequestData().apply {
            task = "echo"
        }
        request.request = Gson().toJson(requestData)

        transAPI.startTrans(activity ?: appContext, request)
        return "Echo transaction started."
    }
}
