/*
 * Connects a Flutter method channel named "freedom_pax" to a payment transaction API, handing the
 * start of each operation to FreedomSdk. Each handler asks FreedomSdk to start an operation: when
 * it starts, the channel Result is kept in pendingResult; when it does not, the Result gets an
 * error at once. The host activity must forward onActivityResult and onResume. onActivityResult
 * turns the returned Intent into a BaseResponse, and onResume answers the kept Result with that
 * response as JSON, then clears both. setActivity and setPackageName must come first, because the
 * handlers read the activity and bankPackageName.
 */
package com.selrivel.freedom_pax

import android.app.Activity
import android.content.Intent
import android.util.Log

import com.google.gson.Gson
import com.pax.unifiedsdk_psp_3rd_app.factory.ITransAPI
import com.pax.unifiedsdk_psp_3rd_app.factory.TransAPIFactory
import com.pax.unifiedsdk_psp_3rd_app.message.BaseResponse
import com.pax.unifiedsdk_psp_3rd_app.message.TransResponse
import com.pax.unifiedsdk_psp_3rd_app.sdkconstants.SdkRspCode

import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class FreedomPaxPlugin : FlutterPlugin, MethodChannel.MethodCallHandler {

    /**
     * Assigned in onAttachedToEngine; setActivity also writes its activity, so setActivity must
     * run after attachment.
     */
    lateinit var freedomSdk: FreedomSdk
    private lateinit var channel: MethodChannel
    private lateinit var transAPI: ITransAPI
    lateinit var bankPackageName: String
    private var activity: Activity? = null
    /**
     * Non-null from a successful start until the next onResume; only this single Result gets the
     * outcome that comes back through onActivityResult.
     */
    var pendingResult: MethodChannel.Result? = null
    private var baseResponse: BaseResponse? = null

    /**
     * Catches exceptions that escape a launched block, logs them and reports them to the pending
     * Result if there is one, not to the Result of the call that failed.
     */
    private val coroutineExceptionHandler = CoroutineExceptionHandler { _, throwable ->
        Log.e("FreedomSdkPlugin", "Coroutine exception: ${throwable.message}", throwable)
        pendingResult?.error("coroutine_error", throwable.message, null)
    }

    companion object {
        const val PURCHASE = "purchase"
        const val REFUND = "refund"
        const val CANCEL = "cancel"
        const val AUTH = "auth"
        const val REVERSAL = "reversal"
        const val CASH = "cash"
        const val SETTLE = "settle"
        const val PRINT = "print"
        const val ECHO = "echo"
    }

    /**
     * If any step throws, the exception is only logged, so fields set after that step stay
     * uninitialized and reading them later throws.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        try {
            val binaryMessenger = flutterPluginBinding.binaryMessenger
            channel = MethodChannel(binaryMessenger, "freedom_pax")
            channel.setMethodCallHandler(this)
            transAPI = TransAPIFactory.createTransAPI()
            val context = flutterPluginBinding.applicationContext
            freedomSdk = FreedomSdk(transAPI, context)
        } catch (e: Exception) {
            Log.e("FreedomSdkPlugin", "Error initializing plugin: ${e.message}", e)
        }
    }

    /**
     * Kept in both places: the handlers here pass it as an argument, while FreedomSdk holds its
     * own reference.
     */
    fun setActivity(activity: Activity) {
        this.activity = activity
        freedomSdk.activity = activity
    }

    /**
     * Android delivers onActivityResult before onResume, so baseResponse is normally filled by
     * now. If the activity resumes while a call is pending but no result has arrived, that call
     * fails with "No response received".
     */
    fun onResume() {
        pendingResult?.let { result ->
            if (baseResponse == null) {
                result.error("response_error", "No response received", null)
            } else {
                // The same JSON string becomes the success value or the error message. For
                // example, a response whose rspCode is SdkRspCode.SUCC gives success(json), and
                // any other code gives error("response_error", json).
                val message = Gson().toJson(baseResponse)

                when (baseResponse) {
                    is TransResponse -> {
                        if (baseResponse!!.rspCode == SdkRspCode.SUCC) {
                            result.success(message)
                        } else {
                            result.error("response_error", message, null)
                        }
                    }

                    else -> {
                        if (baseResponse!!.rspCode == SdkRspCode.SUCC) {
                            result.success(message)
                        } else {
                            result.error("response_error", message, null)
                        }
                    }
                }
            }
        }
        // Cleared even when nothing was pending, so a stale response cannot answer a later call.
        baseResponse = null
        pendingResult = null
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results while no call waits belong to another plugin. When the returned Intent is null,
        // baseResponse is left as it is, which after the last onResume is null.
        if (pendingResult == null) return
        data?.let {
            // The SDK maps the request code, result code and Intent to a response object, which is
            // held until onResume.
            baseResponse = transAPI.onResult(requestCode, resultCode, data)
        }
    }

    /**
     * When an argument is missing, the lambdas fall back to an empty string. They read call
     * arguments only when handleTransaction invokes them.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        when (call.method) {
            "startSale" -> handleStartSale(call, result)
            "startRefund" -> handleStartRefund(call, result)
            "setPackageName" -> handleSetPackageName(call, result)
            "cancel" -> handleStartCancel(call, result)
            "settle" -> handleSettle(call, result)
            "purchase" -> handleTransaction(call, result) { freedomSdk.startPurchase(it, call.argument<String>("amount") ?: "") }
            "reversal" -> handleTransaction(call, result) { freedomSdk.startReversal(it, call.argument<String>("origRRN") ?: "") }
            "auth" -> handleTransaction(call, result) { freedomSdk.startAuth(it, call.argument<String>("amount") ?: "") }
            "cash" -> handleTransaction(call, result) { freedomSdk.startCashTransaction(it, call.argument<String>("amount") ?: "") }
            "echo" -> handleTransaction(call, result, freedomSdk::startEcho)
            "print" -> handleTransaction(call, result, freedomSdk::startPrint)
            else -> result.notImplemented()
        }
    }

    private fun handleStartSale(call: MethodCall, result: MethodChannel.Result) {
        try {
            // With no activity set, the let block is skipped and isStart becomes false, which
            // gives "sale_error".
            val amount: String = call.argument("amount") ?: ""
            val isStart = activity?.let {
                freedomSdk.startSale(
                    it,
                    amount,
                    bankPackageName
                )
            } ?: false
            if (!isStart) {
                result.error("sale_error", "Failed to start sale", null)
            } else {
                pendingResult = result
            }
        } catch (e: Exception) {
            result.error("exception", e.message, null)
        }
    }

    private fun handleStartRefund(call: MethodCall, result: MethodChannel.Result) {
        try {
            // The refund starts on the main thread; an exception thrown there is answered through
            // this call's result.
            val refCoroutine = CoroutineScope(Dispatchers.Main + coroutineExceptionHandler)
            // The launched block runs after onMethodCall returns, so the Result is answered later
            // on the main thread.
            refCoroutine.launch {
              try {
                val amount: String = call.argument("amount") ?: ""
                val rrn: String = call.argument("origRRN") ?: ""
                val xlsId: String? = call.argument("xlsId")
                val bonusAmount: String? = call.argument("bonusAmount")
                // When absent, method defaults to 0, while xlsId and bonusAmount are passed on as
                // null.
                val method: Int = call.argument("method") ?: 0
                val isStart = activity?.let {
                    freedomSdk.startRefund(
                        it,
                        amount,
                        rrn,
                        xlsId,
                        bonusAmount,
                        method,
                        bankPackageName
                    )
                } ?: false
                // As in the other handlers, pendingResult is stored only after a successful start.
                if (isStart == true) {
                    pendingResult = result
                } else {
                    result.error("refund_error", "Failed to start refund", null)
                }
              } catch (e: Exception) {
                result.error("exception", e.message, null)
              }
            }
        } catch (e: Exception) {
            // Catches failures in building the scope or launching, not those inside the block.
            result.error("exception", e.message, null)
        }
    }

    private fun handleSetPackageName(call: MethodCall, result: MethodChannel.Result) {
        // Until this succeeds, reading bankPackageName throws, and each handler's catch reports
        // that as an "exception" error.
        val packageName = call.argument<String>("packageName")
        if (packageName != null) {
            bankPackageName = packageName
            // The accepted name is echoed back as the success value.
            result.success(packageName)
        } else {
            result.error("invalid_package_name", "Package name is null", null)
        }
    }

    /**
     * Shared by the operations that need no activity: it runs the given start function and keeps
     * or fails the Result depending on the Boolean it returns.
     */
    private fun handleTransaction(
        call: MethodCall,
        result: MethodChannel.Result,
        transactionFunction: (String) -> Boolean
    ) {
        try {
            // transactionFunction gets only the bank package name; purchase's, auth's and cash's
            // read their amount from the call, reversal's its origRRN.
            val isStart = transactionFunction(bankPackageName)
            if (!isStart) {
                result.error("transaction_error", "Failed to start transaction", null)
            } else {
                pendingResult = result
            }
        } catch (e: Exception) {
            result.error("exception", e.message, null)
        }
    }

    /**
     * Unlike refund, there is no try around the launch; failures inside the block go to its own
     * catch, and anything else goes to coroutineExceptionHandler.
     */
    private fun handleSettle(call: MethodCall, result: MethodChannel.Result) {
        val refCoroutine = CoroutineScope(Dispatchers.Main + coroutineExceptionHandler)
        refCoroutine.launch {
            try {
                // A missing activity counts as a failed start and yields "settle_error".
                val isStart = activity?.let { freedomSdk.startSettle(it, bankPackageName) } ?: false
                if (!isStart) {
                    result.error("settle_error", "Failed to start settlement", null)
                } else {
                    pendingResult = result
                }
            } catch (e: Exception) {
                result.error("exception", e.message, null)
            }
        }
    }

    private fun handleStartCancel(call: MethodCall, result: MethodChannel.Result) {
        try {
            // Missing amount or origRRN arguments are passed on as empty strings.
            val amount: String = call.argument("amount") ?: ""
            val rrn: String = call.argument("origRRN") ?: ""
            val isStart = activity?.let {
                freedomSdk.startCancel(
                    it,
                    amount,
                    rrn,
                    bankPackageName
                )
            } ?: false
            if (!isStart) {
                result.error("cancel_error", "Failed to start cancel", null)
            } else {
                pendingResult = result
            }
        } catch (e: Exception) {
            result.error("exception", e.message, null)
        }
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Only unregisters the handler, so no further calls reach this object; the activity,
        // pendingResult and baseResponse are left as they are.
        channel.setMethodCallHandler(null)
    }
}
