/*
 * Connects a Flutter method channel named "halyk_sdk" to a payment terminal SDK, starting each
 * transaction through HalykSdk and answering Flutter only later. Transaction branches keep the
 * channel Result in pendingResult. onActivityResult then turns the returned Intent into a
 * TransResponse through transAPI, and onResume sends that response, or an error if there is none,
 * and clears both. setPackageName must run before any transaction call, and setActivity only after
 * onAttachedToEngine has created halykSdk.
 */
package com.selrivel.halyk_sdk

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.util.Log
import androidx.annotation.NonNull
import com.pax.unifiedsdk_psp_3rd_app.factory.ITransAPI
import com.pax.unifiedsdk_psp_3rd_app.factory.TransAPIFactory
import com.pax.unifiedsdk_psp_3rd_app.message.TransResponse
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.FlutterPlugin.FlutterPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class HalykSdkPlugin : FlutterPlugin, MethodCallHandler {
    /**
     * Method names that Flutter sends; "setPackageName", "startRefund" and "startSale" are matched
     * as literals in onMethodCall instead.
     */
    companion object {
        const val ECHO: String = "echo"
        const val CASH: String = "cash"
        const val PRINT: String = "print"
        const val SETTLE: String = "settle"
        const val REFUND: String = "refund"
        const val PURCHASE: String = "purchase"
        const val REVERSAL: String = "reversal"
        const val AUTH: String = "auth"
        const val CANCEL: String = "cancel"
    }

    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    private lateinit var channel: MethodChannel
    private lateinit var transAPI: ITransAPI
    private lateinit var halykSdk: HalykSdk
    /**
     * Holds the latest parsed result from the payment app until onResume hands it to Flutter and
     * resets it to null.
     */
    private var response: TransResponse? = null
    private var activity: Activity? = null

    /**
     * Only one waiting call is kept; each transaction branch overwrites it with its own Result.
     */
    internal var pendingResult: Result? = null
    /**
     * Read by every transaction branch, so calling one before setPackageName throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var bankPackageName: String

    override fun onAttachedToEngine(@NonNull flutterPluginBinding: FlutterPluginBinding) {
        // A failure here is only logged, leaving channel, transAPI or halykSdk uninitialized, so
        // later use of them throws.
        try {
            channel =
                MethodChannel(flutterPluginBinding.binaryMessenger, "halyk_sdk")
            channel.setMethodCallHandler(this)
            transAPI = TransAPIFactory.createTransAPI()
            halykSdk = HalykSdk(transAPI, flutterPluginBinding.applicationContext)
        } catch (e: Exception) {
            Log.e("HalykSdkPlugin", "Error initializing HalykSdkPlugin: $e")
        }
    }

    // Lets the plugin track the current activity instance
    fun setActivity(activity: Activity) {
        this.activity = activity
        // Needs halykSdk from onAttachedToEngine; called earlier, this line throws.
        halykSdk.activity = activity
    }

    fun onResume() {
        Log.i("ONRESUME", "onResume triggered")

        // Runs when the app comes back to the front after the payment app. If a call is waiting,
        // it gets the response text, or the error "Failed" when no result was parsed.
        pendingResult?.let { safeResult ->
            if (response == null) {
                safeResult.error("error", "Failed", null)
            } else {
                safeResult.success(response!!.response)
            }
            // Clearing both stops a later resume from answering the same call twice or reusing an
            // old response.
            pendingResult = null
            response = null
        } ?: Log.w("ONRESUME", "pendingResult was already null — response not sent")
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Results while no call waits belong to another plugin. A null intent leaves response
        // unchanged, so the next onResume reports "Failed" if it was null.
        if (pendingResult == null) return
        if (data != null) {
            data.dataString?.let { Log.i("ONRESULT", it) }
            // transAPI decodes the payment app's reply from the request code, result code and
            // intent extras.
            response = transAPI.onResult(requestCode, resultCode, data)
        }
    }

    override fun onMethodCall(@NonNull call: MethodCall, @NonNull result: Result) {
        when (call.method) {
            PURCHASE -> {
                halykSdk.startPurchase(bankPackageName)
                pendingResult = result
            }
            CANCEL -> {
                try {
                    // The intent action used only to check whether an app can handle payments; the
                    // result is just logged.
                    val payIntent = Intent("android.pax.payment.entry")
                    activity?.applicationContext?.packageManager?.resolveActivity(
                        payIntent,
                        PackageManager.MATCH_DEFAULT_ONLY
                    )
                    val hasPaymentApp =
                        activity?.applicationContext?.packageManager?.resolveActivity(
                            payIntent,
                            PackageManager.MATCH_DEFAULT_ONLY
                        )

                    // Logs true when no activity resolves the payment action; the cancel goes
                    // ahead either way.
                    Log.i("HalykSdkPlugin", (hasPaymentApp == null).toString())

                    // Missing arguments become empty strings rather than failing the call.
                    val amount = call.argument<String>("amount") ?: ""
                    val origRRN = call.argument<String>("origRRN") ?: ""

                    // With no activity nothing is started, yet the result is still stored and
                    // waits for the next onResume.
                    activity?.let {
                        halykSdk.startCancel(it, amount, origRRN, bankPackageName)
                    }

                    pendingResult = result
                } catch (e: Exception) {
                    result.error(
                        "error",
                        e.message,
                        null
                    )
                }
            }

            "setPackageName" -> {
                val packageName = call.argument<String>("packageName")
                // A missing packageName is rejected, so bankPackageName is never set to null.
                if (packageName != null) {
                    bankPackageName = packageName
                    result.success(packageName)
                } else {
                    result.error("error", "packageName is null", null)
                }
            }
            REVERSAL -> {
                halykSdk.startReversal(bankPackageName)
                pendingResult = result
            }
            AUTH -> {
                halykSdk.startAuth(bankPackageName)
                pendingResult = result
            }
            CASH -> {
                halykSdk.startCashTransaction(bankPackageName)
                pendingResult = result
            }
            "startRefund" -> {
                try {
                    val amount = call.argument<String>("amount") ?: ""
                    val origRRN = call.argument<String>("origRRN") ?: ""
                    val xlsId = call.argument<String>("xlsId")
                    val bonusAmount = call.argument<String>("bonusAmount")
                    // An absent method argument defaults to 0.
                    val method = call.argument<Int>("method") ?: 0
                    activity?.let {
                        halykSdk.startRefund(
                            it,
                            amount,
                            origRRN,
                            xlsId,
                            bonusAmount,
                            method,
                            bankPackageName
                        )
                    }
                    pendingResult = result
                } catch (e: Exception) {
                    result.error("error", e.message, null)
                }
            }
            PRINT -> {
                halykSdk.startPrint(bankPackageName)
                pendingResult = result
            }
            SETTLE -> {
                activity?.let {
                    halykSdk.startSettle(
                        it,
                        bankPackageName
                    )
                }
                pendingResult = result
            }
            ECHO -> {
                halykSdk.startEcho(bankPackageName)
                pendingResult = result
            }
            "startSale" -> {
                // The sale starts on an IO thread. Replies to Flutter go through
                // withContext(Dispatchers.Main) because channel results must be sent on the main
                // thread.
                val scope = CoroutineScope(Dispatchers.IO)
                scope.launch {
                    try {
                        Log.i("HalykSdkPlugin", (activity == null).toString())
                        Log.i("HalykSdkPlugin", (activity?.packageName).toString())
                        Log.i("HalykSdkPlugin", bankPackageName)


                        val amount = call.argument<String>("amount") ?: ""
                        val success = activity?.let { act ->
                            halykSdk.startSale(act, amount, bankPackageName)
                        }

                        // The result is kept for onResume only when startSale reports true. With
                        // no activity, success is null, success!! below throws, and the catch
                        // sends that message as the error.
                        if (success == true) pendingResult = result

                        withContext(Dispatchers.Main) {
                            // A false return is answered at once with "FAILED", and pendingResult
                            // keeps its earlier value.
                            if (!success!!) {
                                result.error("error", "FAILED", null)
                            }
                        }
                    } catch (e: Exception) {
                        withContext(Dispatchers.Main) {
                            result.error("error", e.message, null)
                        }
                    }
                }
            }
            else -> result.notImplemented()
        }
    }

    override fun onDetachedFromEngine(@NonNull binding: FlutterPluginBinding) {
        // Detaching the handler stops the engine from routing further calls to this instance.
        channel.setMethodCallHandler(null)
    }
}
