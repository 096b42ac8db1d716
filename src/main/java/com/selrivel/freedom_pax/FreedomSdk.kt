/*
 * Builds PAX unified SDK transaction requests and hands each one to the injected ITransAPI,
 * returning its Boolean result. Sale, refund and settle build typed messages and start them from
 * the caller's Activity. The other operations go through start, which fills in the category and
 * the fixed package name, then launches from the activity field, or from the application context
 * when that field is null. Cancel checks its inputs and then delegates to refund.
 */
package com.selrivel.freedom_pax

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.util.Log

import com.pax.unifiedsdk_psp_3rd_app.factory.ITransAPI
import com.pax.unifiedsdk_psp_3rd_app.message.BaseRequest
import com.pax.unifiedsdk_psp_3rd_app.message.PurchaseMsg
import com.pax.unifiedsdk_psp_3rd_app.message.RefundMsg
import com.pax.unifiedsdk_psp_3rd_app.message.SettleMsg
import com.pax.unifiedsdk_psp_3rd_app.message.TransRequest
import com.pax.unifiedsdk_psp_3rd_app.message.UniReversalMsg

class FreedomSdk(
    private val transAPI: ITransAPI,
    private val appContext: Context
) {
    /**
     * Read by start on each call, so set it before calling the methods that take no Activity if
     * they must launch from one.
     */
    var activity: Activity? = null

    fun startSale(
        context: Activity,
        amount: String,
        bankPackageName: String
    ): Boolean {
        try {
            if (TextUtils.isEmpty(amount)) {
                return false
            }

            val request = PurchaseMsg.Request().apply {
                // toLong throws on text that is not a whole number, such as "12.50", and the catch
                // below turns that into a false result.
                setAmount(amount.toLong())
                category = "android.pax.payment.purchase"
                packageName = "com.pax.pspn.fb"
            }

            val response = transAPI.startTrans(context, request)
            Log.i("FreedomSdk", response.toString())

            return response
        } catch (e: Exception) {
            // Any exception from building or starting the request is logged and reported as false
            // rather than rethrown.
            Log.e("FreedomSdk", "Error starting sale transaction: $e")
            return false
        }
    }

    fun startPurchase(bankPackageName: String, amount: String): Boolean {
        return start(amountRequest(amount), "purchase")
    }

    fun startRefund(
        context: Activity,
        amount: String,
        origRRN: String?,
        xlsId: String?,
        bonusAmount: String?,
        method: Int,
        bankPackageName: String
    ): Boolean {
        // TextUtils.isEmpty is true for null, so a null origRRN returns false here.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(origRRN)) {
            return false
        }

        val request = RefundMsg.Request().apply {
            // The empty check above means the 0L branch is never taken here. Amount text that is
            // no whole number makes this method return false.
            setAmount(if (TextUtils.isEmpty(amount)) 0L else amount.toLongOrNull() ?: return false)
            orgRefNo = origRRN
            category = "android.pax.payment.refund"
            packageName = "com.pax.pspn.fb"
        }

        return transAPI.startTrans(context, request)
    }

    fun startReversal(bankPackageName: String, origRRN: String): Boolean {
        return start(UniReversalMsg.Request().apply { orgRefNo = origRRN }, "uniReversal")
    }

    fun startCashTransaction(bankPackageName: String, amount: String): Boolean {
        return start(amountRequest(amount), "cash")
    }

    fun startSettle(
        context: Activity,
        bankPackageName: String
    ): Boolean {
        // Settlement carries no amount, only its category and the package name.
        val request = SettleMsg.Request().apply {
            category = "android.pax.payment.settle"
            packageName = "com.pax.pspn.fb"
        }

        return transAPI.startTrans(context, request)
    }

    fun startAuth(bankPackageName: String, amount: String): Boolean {
        return start(amountRequest(amount), "auth")
    }

    fun startCancel(
        context: Activity,
        amount: String,
        origRRN: String?,
        bankPackageName: String
    ): Boolean {
        // startRefund repeats this check, so an empty amount or RRN gives false either way.
        if (TextUtils.isEmpty(amount) || TextUtils.isEmpty(origRRN)) {
            return false
        }

        // Cancel is sent as a refund message under the refund category, with null extras and
        // method 0.
        return startRefund(context, amount, origRRN, null, null, 0, bankPackageName)
    }

    fun startPrint(bankPackageName: String): Boolean {
        return start(TransRequest(), "print")
    }

    fun startEcho(bankPackageName: String): Boolean {
        return start(TransRequest(), "echo")
    }

    /**
     * Auth and cash carry an amount as a purchase does; the category names the operation. Text
     * that is no whole number leaves the amount 0, which checkArgs refuses.
     */
    private fun amountRequest(amount: String) =
        PurchaseMsg.Request().apply { setAmount(amount.toLongOrNull() ?: 0L) }

    private fun start(request: BaseRequest, operation: String): Boolean {
        // For example, operation "cash" gives the category "android.pax.payment.cash".
        request.category = "android.pax.payment.$operation"
        request.packageName = "com.pax.pspn.fb"
        return transAPI.startTrans(activity ?: appContext, request)
    }
}
