/*
 * Bridges Flutter method-channel calls to the Valor payment SDK and its printer helper, with one
 * public method per channel operation. Most methods read their arguments from a Flutter map or
 * plain parameters, copy them into an SDK input object, call the SDK and answer the Flutter Result
 * from the SDK listener's success or error callback. The printer methods report through a
 * (message, error) callback instead of a Result. All shared state is the one ValorSDK and one
 * ValorPrint owned by the handler. Long-running calls are launched on Dispatchers.IO coroutines,
 * and several of them post back to the UI thread with runOnUiThread before answering. Transaction
 * results from the offline queue are flattened into lists of plain maps so they can cross the
 * channel.
 */
package com.selrivel.valor_plugin

import android.app.Activity
import android.content.res.AssetManager
import android.graphics.Paint
import android.os.Build
import android.util.Log
import com.google.gson.Gson
import com.valor.valorsdk.Listener.OnAPIResult
import com.valor.valorsdk.Listener.OnCardReadListener
import com.valor.valorsdk.Listener.OnDeviceinfoResult
import com.valor.valorsdk.Listener.OnOfflineTxnListener
import com.valor.valorsdk.Listener.OnPerformTxnListener
import com.valor.valorsdk.Listener.OnResult
import com.valor.valorsdk.Listener.OnlinePinListener
import com.valor.valorsdk.Util.ValorPrint
import com.valor.valorsdk.ValorSDK
import com.valor.valorsdk.Vo.FetchInputVo
import com.valor.valorsdk.Vo.TranDefaultResponse
import com.valor.valorsdk.Vo.TranInputVo
import com.valor.valorsdk.Vo.TranOutputVo
import com.valor.valorsdk.Vo.TransactionInfo
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel.Result
import java.io.IOException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import pl.droidsonroids.gif.GifDrawable

/**
 * The activity is the context handed to the SDK calls that take one and the target of every
 * runOnUiThread hop. The handler keeps no other state than the two SDK objects below, so settings
 * made through one method are seen by later calls only because they share these instances.
 */
class SdkHandler(val activity: Activity) {

    /**
     * Every SDK operation in this class goes through this single instance, including
     * SetMaxOfflineCount, so a count set by setMaxOfflineCount or uploadOfflineTransactions is set
     * on the same object that the other offline calls use.
     */
    private val valorSDK = ValorSDK()
    /**
     * Used only by initPrinter, drawText and startPrint, which treat its integer return values as
     * status codes.
     */
    private val valorPrint = ValorPrint()

    /**
     * Opens the named file relative to the assets root and wraps the stream in a GifDrawable. On
     * an IOException, such as a missing file, it logs the error and returns null instead of
     * throwing, so callers must handle a null drawable.
     */
    private fun loadGifFromAssets(gifFileName: String): GifDrawable? {
        return try {
            val assets: AssetManager = activity.assets
            val inputStream = assets.open(gifFileName)
            GifDrawable(inputStream)
        } catch (e: IOException) {
            Log.e("ValorSDK", "Error loading GIF from assets: ${e.message}")
            null
        }
    }

    /**
     * The string from onUpdate is passed to Flutter unchanged. A failure is reported under the
     * code "ValorSDKStart" with the SDK's own text as the message.
     */
    fun startSdkService(result: Result) {
        valorSDK.SDK_Service_Int(activity, object : OnResult {
            override fun onUpdate(message: String) {
                Log.d("ValorSDK", "SDK Service Connected: $message")
                result.success(message)
            }

            override fun onError(error: String) {
                Log.e("ValorSDK", "SDK Service Failed: $error")
                result.error("ValorSDKStart", error, null)
            }
        })
    }

    /**
     * A success passes the SDK's string straight through. An error keeps the SDK text but prefixes
     * it with "Failed to load configuration: " under the code "ConfigLoadError".
     */
    fun loadConfig(result: Result) {
        valorSDK.Loadconfig(activity, object : OnResult {
            override fun onUpdate(success: String) {
                result.success(success)
            }

            override fun onError(errorMessage: String) {
                result.error(
                    "ConfigLoadError",
                    "Failed to load configuration: $errorMessage",
                    null
                )
            }
        })
    }

    /**
     * giftCardType reaches SDKInt unchanged. The SDK's success string is discarded and replaced
     * with fixed text, so Flutter never sees what onUpdate reported.
     */
    fun initializeSdk(result: Result, giftCardType: Int) {
        valorSDK.SDKInt(activity, giftCardType, object : OnResult {
            override fun onUpdate(success: String) {
                result.success("SDK Initialized Successfully")
            }

            override fun onError(errorMessage: String) {
                result.error(
                    "SDKInitializationError",
                    "Failed to initialize SDK: $errorMessage",
                    null
                )
            }
        })
    }

    // Printer functions
    fun initPrinter(callback: (String?, String?) -> Unit) {
        // The printer methods share one convention: exactly one of the two callback arguments is
        // non-null. For example, initPrinter returning 0 gives ("Printer initialized
        // successfully", null), and returning 3 gives (null, "Failed to initialize printer, error
        // code: 3"). Only this method turns an exception into a callback error. In drawText and
        // startPrint, an exception propagates to the caller.
        try {
            val result = valorPrint.initPrinter()
            if (result == 0) { // 0 indicates success
                callback("Printer initialized successfully", null)
            } else {
                callback(null, "Failed to initialize printer, error code: $result")
            }
        } catch (e: Exception) {
            callback(null, "Printer initialization error: ${e.message}")
        }
    }

    /**
     * The alignment match ignores case, so "center" and "Center" both give CENTER. Any other text,
     * including "left", an empty string or an unknown word such as "justify", falls back to LEFT.
     */
    fun drawText(
        text: String,
        textSize: Float,
        bold: Boolean,
        align: String,
        callback: (String?, String?) -> Unit
    ) {
        // Convert string to Paint.Align enum
        val alignment = when (align.uppercase()) {
            "CENTER" -> Paint.Align.CENTER
            "RIGHT" -> Paint.Align.RIGHT
            else -> Paint.Align.LEFT
        }

        // textSize and bold are forwarded unchanged. Only a return value of exactly 0 counts as
        // success; any other integer is echoed in the error text.
        val result = valorPrint.drawtext(text, textSize, bold, alignment)
        if (result == 0) { // 0 indicates success
            callback("Text drawn successfully", null)
        } else {
            callback(null, "Failed to draw text, error code: $result")
        }
    }

    fun startPrint(callback: (String?, String?) -> Unit) {
        // Same status convention as drawText. A 0 return gives the success message, and anything
        // else is reported with its code.
        val result = valorPrint.print()
        if (result == 0) { // 0 indicates success
            callback("Print started successfully", null)
        } else {
            callback(null, "Failed to print, error code: $result")
        }
    }


    /**
     * The arguments are cast unchecked to a map. If Flutter sends anything that is not a map,
     * including null, the cast throws here, before any SDK call and without answering result.
     */
    fun performTransaction(call: MethodCall, result: Result) {
        val transactionData = call.arguments as Map<String, Any>
        // Only the key names are logged, so field values such as track data and the PAN are not
        // written to the log by this line.
        Log.i("TRANDATA", "Transaction fields: ${transactionData.keys}")

        // Extract values safely
        val inputVo = TranInputVo().apply {
            // Each field uses a safe cast with a fallback, so a missing key or a value of the
            // wrong type quietly becomes the default instead of throwing. For example, amount sent
            // as 12.5 arrives as a Double, fails the Int cast and becomes 0. Flutter's standard
            // codec sends Dart ints that fit in 32 bits as Integer and larger ones as Long, and a
            // Long also falls back here.
            txnServerIP = transactionData["txnServerIP"] as? String ?: "0.0.0.0"
            txnServerPort = transactionData["txnServerPort"] as? Int ?: 0
            connectionTimeout = transactionData["connectionTimeout"] as? Int ?: 30
            sendTimeout = transactionData["sendTimeout"] as? Int ?: 30
            receiveTimeout = transactionData["receiveTimeout"] as? Int ?: 30
            tranMode = transactionData["tranMode"] as? Int ?: 0
            fetchType = transactionData["fetchType"] as? Int ?: 0
            tranCode = transactionData["tranCode"] as? Int ?: 0
            amount = transactionData["amount"] as? Int ?: 0
            feeAmount = transactionData["feeAmount"] as? Int ?: 0
            epiId = transactionData["epiId"] as? String ?: ""
            stateTaxAmt = transactionData["stateTaxAmt"] as?  Int ?: 0
            stateTaxFeeAmt = transactionData["stateTaxFeeAmt"] as?  Int ?: 0
            cityTaxAmt = transactionData["cityTaxAmt"] as?  Int ?: 0
            cityTaxFeeAmt = transactionData["cityTaxFeeAmt"] as?  Int ?: 0
            posEntryMode = transactionData["posEntryMode"] as? Int ?: 0
            profileType = transactionData["profileType"] as? String ?: "0"
            track1 = transactionData["track1"] as? String ?: ""
            track2 = transactionData["track2"] as? String ?: ""
            // A non-String value becomes an empty string. A String is passed through as is,
            // because takeIf only replaces an empty string with another empty string.
            DE55Data = transactionData["de55Data"].let { if (it is String) it.takeIf { data -> data.isNotEmpty() } ?: "" else "" }
            cardHolderName = transactionData["cardHolderName"] as? String ?: "Unknown"
            rrn = transactionData["rrn"] as? String ?: ""
            // stanNo is expected as a String and parsed. A missing or non-String value gives 0. A
            // String that is not a valid integer, such as "12a", makes toInt throw a
            // NumberFormatException out of performTransaction.
            stanNo = (transactionData["stanNo"] as?  String)?.toInt() ?: 0
            parentTranCode = transactionData["parentTranCode"] as? Int ?: 0
            responseCode = transactionData["responseCode"] as? String ?: ""
            authCode = transactionData["authCode"] as? String ?: ""
            batchNo = transactionData["batchNo"] as? Int ?: 0
            tipAmount = transactionData["tipAmount"] as? Int ?: 0
            tipFeeAmt = transactionData["tipFeeAmt"] as? Int ?: 0
            maskedPan = transactionData["maskedPan"] as? String ?: ""
            mid = transactionData["mid"] as? String ?: ""
            terminalId = transactionData["terminalId"] as? String ?: ""
            tranNumber = transactionData["tranNumber"] as? String ?: ""
            clerkId = transactionData["clerkId"] as? String ?: "0"
            clerkLabel = transactionData["clerkLabel"] as? String ?: ""
            clerkName = transactionData["clerkName"] as? String ?: ""
            cashBackAmount = transactionData["cashBackAmount"] as? Int ?: 0
            cashDiscountAmt = transactionData["cashDiscountAmt"] as? Int ?: 0
            // The incoming key is "isSignMandatory" while the field is signMandatory. A Boolean is
            // required; any other type gives false.
            signMandatory = transactionData["isSignMandatory"] as? Boolean ?: false
            // The offline flag arrives as an Int under "isOfflineTxn", not as a Boolean. Anything
            // else becomes 0.
            offlineTxn = transactionData["isOfflineTxn"] as? Int ?: 0
            rrn = transactionData["rrn"] as? String ?: ""
        }

        // A new scope is created for each call and is not stored anywhere, so nothing in this
        // class can cancel the launched PerformTxn.
        CoroutineScope(Dispatchers.IO).launch {
            valorSDK.PerformTxn(activity, inputVo, object : OnPerformTxnListener{
                override fun onUpdate(txnResponse: String?) {
                    if (txnResponse != null) {
                        // transactionType is read from inputVo.tranType after the SDK has run.
                        // This method never assigns tranType, so the value is whatever TranInputVo
                        // holds at that point.
                        result.success(
                            mapOf(
                                "transactionType" to inputVo.tranType,
                                "txnResponse" to txnResponse
                            )
                        )
                    } else {
                        // A null response is reported as an error rather than as success(null), so
                        // a successful Flutter result always carries a non-null txnResponse.
                        result.error("TRANSACTION_NULL", "Transaction response is null", null)
                    }
                }

                override fun onError(errorMsg: String?) {
                    result.error("TRANSACTION_ERROR", errorMsg, null)
                }
            })
        }
    }

    /**
     * All four arguments go to GetOnlinePin unchanged. The pin block string from onUpdate is
     * returned as is, and failures use the code "PINBLOCK_ERROR".
     */
    fun getOnlinePin(processorIndex: Int, pan: String, timeout: Int, result: Result){
        valorSDK.GetOnlinePin(activity, processorIndex, pan, timeout, object :
            OnlinePinListener {
            override fun onUpdate(pinBlock: String) {
                result.success(pinBlock)
            }

            override fun onError(error: String) {
                result.error("PINBLOCK_ERROR", error, null)
            }
        })
    }

    fun startTransaction(transactionData: Map<String, Any?>, result: Result) {
        // These are this plugin's own layout resources. Custom_displayLayout below receives them
        // as merchant, customer and pinpad ids.
        val customerLayoutResId = com.selrivel.valor_plugin.R.layout.customer_layout
        val merchantLayoutResId = com.selrivel.valor_plugin.R.layout.merchant_layout
        val pinpadLayoutId = com.selrivel.valor_plugin.R.layout.pinpad_layout

        // Prepare UI Listeners
        val transactionUiListener = TransactionUiListener(transactionData,this)
        // The transaction and merchant listeners receive the same transactionData map. The
        // transaction listener also receives this handler.
        val merchantUiListener = MerchantUiListener(transactionData)
        val pinpadUiListener = PinpadUiListener()

        // Layouts and listeners are registered before StartTran is called below; argument order is
        // merchant, customer and pinpad layout ids, then merchantUiListener, transactionUiListener
        // and pinpadUiListener.
        valorSDK.Custom_displayLayout(merchantLayoutResId,customerLayoutResId,pinpadLayoutId,merchantUiListener,transactionUiListener,pinpadUiListener)

        val transactionInfo = TransactionInfo().apply {
            // Unlike performTransaction, most keys here use hard casts. A missing or non-Int
            // amount, processorIndex, tranMode, tranCode, pinByPass, disablePin, cashBackAmount,
            // pinKeyIndex or pinRequired throws before StartTran is reached, and result is left
            // unanswered.
            amount = transactionData["amount"] as Int
            processorIndex = transactionData["processorIndex"] as Int
            tranMode = transactionData["tranMode"] as Int
            tranCode = transactionData["tranCode"] as Int
            // Casting to Int? defaults only when the value is null or absent, giving 30, 45 and 2
            // for the three defaulted fields. A non-null value of another type, such as 30.0,
            // still throws.
            cardReadTimeout = (transactionData["cardReadTimeout"] as Int?) ?: 30
            pinInputTimeout = (transactionData["pinInputTimeout"] as Int?) ?: 45
            pinByPass = transactionData["pinByPass"] as Int
            fallBackCount = (transactionData["fallBackCount"] as Int?) ?: 2
            disablePin = transactionData["disablePin"] as Int
            // allowFallback is always 0 whatever the map contains, even though fallBackCount is
            // still read from it.
            allowFallback = 0
            cashBackAmount = transactionData["cashBackAmount"] as Int
            pinKeyIndex = transactionData["pinKeyIndex"] as Int
            pinRequired = transactionData["pinRequired"] as Int
            // This is the only field here using a safe cast, so a wrong-typed isOfflineTxn becomes
            // 0 instead of throwing.
            offlineTxn = (transactionData["isOfflineTxn"] as? Int) ?: 0
        }

        Log.i("STARTRAN", "Starting transaction")
        // The Result is answered only from this listener: once with a map on a card read, or with
        // "STARTTRAN_ERROR" and the SDK text on failure.
        valorSDK.StartTran(activity, transactionInfo, object : OnCardReadListener {
            override fun onCardReadSuccess(cardResp: TranDefaultResponse) {
                // Gson serializes the TranDefaultResponse fields by reflection into a JSON string,
                // and the masked PAN is also returned under its own key.
                result.success(mapOf(
                    "maskedPan" to cardResp.maskPan,
                    "trandefaultResponseJson" to Gson().toJson(cardResp)
                ))
            }

            override fun onCardReadFailure(error: String) {
                result.error("STARTTRAN_ERROR", error, null)
            }
        })
    }

    /**
     * Success here means only that CancelStartTran returned without throwing. It does not answer
     * the Result held by a pending startTransaction, which only that call's OnCardReadListener can
     * answer.
     */
    fun cancelTransaction(result: Result) {
        try {
            valorSDK.CancelStartTran(activity)
            Log.i("ValorSDK", "Transaction cancelled successfully")
            result.success("Transaction cancelled successfully")
        } catch (e: Exception) {
            Log.e("ValorSDK", "Error cancelling transaction: ${e.message}")
            result.error("CANCEL_TRANSACTION_ERROR", e.message ?: "Unknown error", null)
        }
    }

    /**
     * keyGroup is passed through unchanged and the fifth argument is always 1. When an exception
     * reaches the catch below, its message becomes the error text, or "Unknown error" if the
     * message is null.
     */
    fun downloadRKI(keyGroup: String, mode: Int, result: Result){
        try {
            val callback = DownloadRkiResultListener(result)
            // mode fills both int arguments after keyGroup; the DownloadRkiResultListener owns result and
            // answers it, and this catch covers only a synchronous throw from DownloadRKI.
            valorSDK.DownloadRKI(activity, keyGroup, mode, mode, 1, callback)
        } catch (e: Exception) {
            Log.e("ValorSDK", "Error downloading RKI: ${e.message}")
            result.error("RKI_DOWNLOAD_ERROR", e.message ?: "Unknown error", null)
        }
    }

    fun fetchPerformTxn(fetchInputVo: Map<String, Any?>, result: Result) {
        // The whole incoming map is logged before mapping, so every value Flutter sends for a
        // fetch appears in the debug log.
        Log.d("fetchPerformTxn", "fetchInputVo SUCCESS: $fetchInputVo")
        // Missing or wrong-typed keys take the defaults of mapToFetchInputVo, which differ from
        // those in performTransaction.
        val mappedInput = mapToFetchInputVo(fetchInputVo)
        Log.d("mappedInput", "mappedInput SUCCESS: ${mappedInput}")
        try {
            CoroutineScope(Dispatchers.IO).launch {
                valorSDK.FechPerformTxn(activity, mappedInput, object : OnPerformTxnListener {
                    override fun onUpdate(txnResponse: String?) {
                        // Unlike performTransaction, the raw response string is returned on its
                        // own, without a transactionType wrapper.
                        if (txnResponse != null) {
                            // Return the response string to the success callback
                            result.success(txnResponse)
                        } else {
                            // No response received
                            result.error("SERIALIZATION_ERROR", "Failed to parse the POS string", null)
                        }
                    }

                    override fun onError(error: String) {
                        // Handle the error during transaction
                        result.error("TRANSACTION_ERROR", error, null)
                    }
                })
            }
        } catch (e: Exception) {
            // Catch any exceptions that occur during the process
            result.error("EXCEPTION", "An error occurred while fetching transactions", e.message)
        }
    }

    /**
     * Same flow, defaults and error codes as fetchPerformTxn, but calls Settlement. The only
     * difference in the answer is the text of the "EXCEPTION" error.
     */
    fun settlement(fetchInputVo: Map<String, Any?>, result: Result) {
        val mappedInput = mapToFetchInputVo(fetchInputVo)
        try {
            CoroutineScope(Dispatchers.IO).launch {
                valorSDK.Settlement(activity, mappedInput, object : OnPerformTxnListener {
                    override fun onUpdate(txnResponse: String?) {
                        if (txnResponse != null) {
                            result.success(txnResponse)
                        } else {
                            result.error("SERIALIZATION_ERROR", "Failed to parse the POS string", null)
                        }
                    }
                    override fun onError(error: String) {
                        result.error("TRANSACTION_ERROR", error, null)
                    }
                })
            }
        } catch (e: Exception) {
            Log.d("ValorSDK", "Settlement Failed: ${e.message}")
            result.error("EXCEPTION", "An error occurred during settlement", e.message)
        }
    }

    // Helper function to convert Map<String, Any> to FetchInputVo
    private fun mapToFetchInputVo(inputMap: Map<String, Any?>): FetchInputVo {
        // The defaults differ from performTransaction's: port 8080 instead of 0, connection and
        // send timeouts of 20 instead of 30, tranMode and fetchType of 1 instead of 0, and the IP
        // "default_ip". For example, an empty map yields "default_ip":8080 with timeouts 20/20/30,
        // tranMode 1, fetchType 1 and empty strings for epiId, tranNumber, last4digitcardNo and
        // batchId.
        return FetchInputVo().apply {
            txnServerIP = inputMap["txnServerIP"] as? String ?: "default_ip"
            txnServerPort = inputMap["txnServerPort"] as? Int ?: 8080
            connectionTimeout = inputMap["connectionTimeout"] as? Int ?: 20
            sendTimeout = inputMap["sendTimeout"] as? Int ?: 20
            receiveTimeout = inputMap["receiveTimeout"] as? Int ?: 30
            tranMode = inputMap["tranMode"] as? Int ?: 1 // Default value for tranMode is 1
            tranCode = inputMap["tranCode"] as? Int ?: 0
            parentTranCode = inputMap["parentTranCode"] as? Int ?: 0
            epiId = inputMap["epiId"] as? String ?: ""
            fetchType = inputMap["fetchType"] as? Int ?: 1 // Default fetchType is 1
            tranNumber = inputMap["tranNumber"] as? String ?: ""
            last4digitcardNo = inputMap["last4digitcardNo"] as? String ?: ""
            batchId = inputMap["batchId"] as? String ?: ""
            batchNo = inputMap["batchNo"] as? Int ?: 0
        }
    }

    /**
     * count reaches the SDK unchanged. This method does not enforce the default mentioned in the
     * log text. Success is answered with null.
     */
    fun setMaxOfflineCount(result: Result, count: Int) {
        try {
            valorSDK.SetMaxOfflineCount(count)
            Log.d("ValorSDK", "Set max offline count to: $count (will default to 150 if <= 0)")
            result.success(null)
        } catch (e: Exception) {
            Log.e("ValorSDK", "Error setting max offline count: ${e.message}")
            result.error("SET_MAX_OFFLINE_COUNT_ERROR", e.message ?: "Unknown error", null)
        }
    }
    /**
     * The order is: store maxOfflineCount in the SDK, read the offline queue for epi, answer
     * immediately if it is empty, otherwise upload on an IO coroutine. The final outcome goes to
     * result once, while progress messages go to eventSink and may arrive many times before that.
     */
    fun uploadOfflineTransactions(result: Result, epi: String, txnServerIP: String, txnServerPort: Int, maxOfflineCount: Int, eventSink: io.flutter.plugin.common.EventChannel.EventSink) {
        try {
            // Set the max offline count in SDK before uploading
            valorSDK.SetMaxOfflineCount(maxOfflineCount)
            
            // Check offline transaction count before uploading
            val offlineTxns = valorSDK.GetOfflineTxnList(activity, epi)
            // A null list and an empty list both count as nothing to upload. Flutter then receives
            // null here, instead of the response map built after a real upload, so callers must
            // handle both shapes.
            if (offlineTxns.isNullOrEmpty()) {
                // No offline transactions to process, return immediately
                activity.runOnUiThread {
                    result.success(null)
                }
                // Returning here keeps the coroutine from being launched, so UploadOfflineTxn is
                // never called when the queue is empty.
                return
            }
            
            // Run the SDK method on a background thread to avoid blocking UI
            CoroutineScope(Dispatchers.IO).launch {
                // This inner try covers a synchronous throw from UploadOfflineTxn on the IO
                // thread. The outer catch cannot, because launch returns before the coroutine body
                // runs.
                try {
                    valorSDK.UploadOfflineTxn(activity, epi ,txnServerIP, txnServerPort, object : OnOfflineTxnListener {
                        // The Flutter result is answered on the UI thread. Every entry is labelled
                        // "SUCCESS" with a fixed message and a local timestamp rather than a value
                        // read from the transaction. A null array gives an empty data list.
                        override fun onSuccess(txnResponse: Array<out TranOutputVo>?) {
                            // Switch back to UI thread for Flutter method channel callback
                            activity.runOnUiThread {
                                // This try is needed because the block runs later on the UI
                                // thread, outside the reach of both enclosing catch blocks.
                                try {
                                    // Convert TranOutputVo array to a serializable format
                                    val responseList = txnResponse?.map { tran ->
                                        mapOf(
                                            "tranType" to tran.tranType,
                                            "tranAmount" to tran.tranAmount,
                                            "mid" to tran.mid,
                                            "tid" to tran.tid,
                                            "status" to "SUCCESS",
                                            "message" to "Transaction uploaded successfully",
                                            "transactionId" to tran.tranNumber,
                                            "timestamp" to System.currentTimeMillis()
                                        )
                                    } ?: emptyList<Map<String, Any>>()

                                    // Build a friendly title and message
                                    val successCount = responseList.size
                                    // tranAmount is summed only when it is a String that parses as
                                    // a number; anything else adds 0. For example, "10.50" and
                                    // "4.25" give 14.75, shown as "14.75". String.format uses the
                                    // default locale, so some locales print "14,75".
                                    val totalAmount = responseList.sumOf { (it["tranAmount"] as? String)?.toDoubleOrNull() ?: 0.0 }
                                    val title = "Upload Offline Transactions"
                                    // The reply always carries responseCode "00" and a null
                                    // "other" entry, whatever the individual uploads returned.
                                    val message = "Uploaded $successCount offline transaction(s). Total: ${String.format("%.2f", totalAmount)}"

                                    // Log the response data for debugging
                                    Log.d("ValorSDK", "Upload response: ${responseList.size} transactions")

                                    // Send response to Flutter in expected format
                                    result.success(mapOf(
                                        "responseCode" to "00",
                                        "responseMessage" to message,
                                        "responseTitle" to title,
                                        "data" to responseList,
                                        "other" to null
                                    ))
                                } catch (e: Exception) {
                                    Log.e("ValorSDK", "Error processing upload response: ${e.message}")
                                    result.error("UPLOAD_RESPONSE_ERROR", e.message ?: "Unknown error", null)
                                }
                            }
                        }
                        
                        // Progress messages go only to the EventSink and never to result, so
                        // result stays free for the single final answer.
                        override fun onUpdate(message: String?) {
                            // Progress updates: run on the UI thread and forward to the EventSink.
                            activity.runOnUiThread {
                                try {
                                    // The map holds one "message" key, whose value may be null
                                    // when the SDK sends none.
                                    eventSink?.success(mapOf("message" to message))
                                    Log.d("ValorSDK", "Upload progress update: $message")
                                } catch (e: Exception) {
                                    Log.e("ValorSDK", "Failed to deliver upload update: ${e.message}")
                                    // If forwarding fails, log and notify error via EventSink as a last resort
                                    try {
                                        // If reporting the error also fails, the nested catch only
                                        // logs, so no exception escapes the UI-thread runnable.
                                        eventSink?.error("UPLOAD_UPDATE_ERROR", e.message, null)
                                    } catch (ex: Exception) {
                                        // If we can't notify error, at least log.
                                        Log.e("ValorSDK", "Failed to notify upload update error: ${ex.message}")
                                    }
                                }
                            }
                        }
                        
                        // The SDK error text, possibly null, becomes the Flutter error message
                        // under "UPLOAD_OFFLINE_TXN_FAILED".
                        override fun onError(errorMsg: String?) {
                            activity.runOnUiThread {
                                Log.e("ValorSDK", "Upload offline transactions failed: $errorMsg")
                                result.error("UPLOAD_OFFLINE_TXN_FAILED", errorMsg, null)
                            }
                        }
                    })
                } catch (e: Exception) {
                    // The error is reported from the IO thread through runOnUiThread, so result is
                    // answered on the UI thread here as well.
                    activity.runOnUiThread {
                        Log.e("ValorSDK", "Error in background thread: ${e.message}")
                        Log.e("ValorSDK", "Stack trace: ${e.stackTrace.joinToString("\n")}")
                        result.error("UPLOAD_OFFLINE_TXN_ERROR", e.message ?: "Unknown error", null)
                    }
                }
            }
        } catch (e: Exception) {
            // This catch covers throws from SetMaxOfflineCount, GetOfflineTxnList or launching the
            // coroutine, and answers with the same code as the background catch.
            activity.runOnUiThread {
                Log.e("ValorSDK", "Error uploading offline transactions: ${e.message}")
                Log.e("ValorSDK", "Stack trace: ${e.stackTrace.joinToString("\n")}")
                result.error("UPLOAD_OFFLINE_TXN_ERROR", e.message ?: "Unknown error", null)
            }
        }
    }
    
    /**
     * Null input gives null. A TranOutputVo becomes a flat map, and any other object becomes a
     * single "toString" entry. Several keys keep the SDK's spelling and case, such as "trancode",
     * "tipAmout", "BalanccetipAmt", "MID" and "RRN". getOfflineTransactionList instead uses
     * "tranCode", "tipAmount", "balanceTipAmt", "mid" and "rrn", so the two maps are not
     * interchangeable.
     */
    fun serializeOutputVo(outputVo: Any?): Map<String, Any?>? {
        if (outputVo == null) return null
        
        // TranOutputVo is the expected type
        return when (outputVo) {
            is TranOutputVo -> {
                mapOf(
                    "tranMode" to outputVo.tranMode,
                    "trancode" to outputVo.trancode,
                    "tranAmount" to outputVo.tranAmount,
                    "isPartialApproved" to outputVo.isPartialApproved(),
                    "partialNetAmount" to outputVo.partialNetAmount,
                    "batchNo" to outputVo.batchNo,
                    "adtlRespData" to outputVo.adtlRespData,
                    "hostAuthRespTxt" to outputVo.hostAuthRespTxt,
                    "txnId" to outputVo.txnId,
                    "respText" to outputVo.respText,
                    "tranNumber" to outputVo.tranNumber,
                    "MID" to outputVo.mid,
                    "aid" to outputVo.aid,
                    "tsi" to outputVo.tsi,
                    "tvr" to outputVo.tvr,
                    "appPreferredName" to outputVo.appPreferredName,
                    "authcode" to outputVo.authcode,
                    "clerkId" to outputVo.clerkId,
                    "clerkName" to outputVo.clerkName,
                    "clerkLabel" to outputVo.clerkLabel,
                    "stanNo" to outputVo.stanNo,
                    "isSignMandatory" to outputVo.isSignMandatory,
                    "tipAmout" to outputVo.tipAmout,
                    "totalAmout" to outputVo.totalAmout,
                    "posEntryMode" to outputVo.posEntryMode,
                    "BalanccetipAmt" to outputVo.balanccetipAmt,
                    "RRN" to outputVo.rrn,
                    "localDate" to outputVo.localDate,
                    "localTime" to outputVo.localTime,
                    "responseCode" to outputVo.responseCode,
                    "terminalId" to outputVo.terminalId,
                    "errorCode" to outputVo.errorCode,
                    "balanceAmount" to outputVo.balanceAmount,
                    "OfflineTranNo" to outputVo.offlineTranNo,
                    "OfflineTxnID" to outputVo.offlineTxnID
                )
            }
            else -> {
                // Fallback for unknown types - use toString
                Log.w("ValorSDK", "Unknown output type: ${outputVo.javaClass}")
                // The class name is logged so an unexpected type can be identified, and the caller
                // still gets a non-null map.
                mapOf("toString" to outputVo.toString())
            }
        }
    }


    /**
     * A null list from the SDK is treated as empty, so Flutter gets an empty list rather than an
     * error. Only an exception produces "GET_OFFLINE_TXN_LIST_ERROR".
     */
    fun getOfflineTransactionList(result: Result, epi: String) {
        try {
            val offlineTxnList = valorSDK.GetOfflineTxnList(activity, epi)
            
            // Serialize offline transactions to a list of maps for Flutter
            val serializedList = offlineTxnList.orEmpty().map { txn ->
                mapOf(
                    "tranMode" to txn.tranMode,
                    "tranCode" to txn.trancode,
                    "tranAmount" to txn.tranAmount,
                    "isPartialApproved" to txn.isPartialApproved(),
                    "partialNetAmount" to txn.partialNetAmount,
                    "batchNo" to txn.batchNo,
                    "adtlRespData" to txn.adtlRespData,
                    "hostAuthRespTxt" to txn.hostAuthRespTxt,
                    "txnId" to txn.txnId,
                    "respText" to txn.respText,
                    "tranNumber" to txn.tranNumber,
                    "mid" to txn.mid,
                    "aid" to txn.aid,
                    "tsi" to txn.tsi,
                    "tvr" to txn.tvr,
                    "appPreferredName" to txn.appPreferredName,
                    "authCode" to txn.authcode,
                    "clerkId" to txn.clerkId,
                    "clerkName" to txn.clerkName,
                    "clerkLabel" to txn.clerkLabel,
                    "stanNo" to txn.stanNo,
                    "isSignMandatory" to txn.isSignMandatory,
                    "tipAmount" to txn.tipAmout,
                    "totalAmount" to txn.totalAmout,
                    "posEntryMode" to txn.posEntryMode,
                    "balanceTipAmt" to txn.balanccetipAmt,
                    "rrn" to txn.rrn,
                    "localDate" to txn.localDate,
                    "localTime" to txn.localTime,
                    "responseCode" to txn.responseCode,
                    "terminalId" to txn.terminalId,
                    "errorCode" to txn.errorCode,
                    "balanceAmount" to txn.balanceAmount,
                    "offlineTranNo" to txn.offlineTranNo,
                    "offlineTxnId" to txn.offlineTxnID,
                    "isOfflineTxn" to true
                )
            }
            
            // Each entry also carries a constant "isOfflineTxn" of true, which is not read from
            // the transaction.
            result.success(serializedList)
        } catch (e: Exception) {
            Log.e("ValorSDK", "Error getting offline transaction list: ${e.message}")
            result.error("GET_OFFLINE_TXN_LIST_ERROR", e.message ?: "Unknown error", null)
        }
    }

    // Delete a single offline transaction by id
    fun deleteOfflineTransaction(result: Result, offlineTxnId: Int) {
        // offlineTxnId is passed unchanged. Success is answered with null as soon as
        // DeleteOfflineTxn returns without throwing.
        try {
            // Call SDK to delete single transaction
            valorSDK.DeleteOfflineTxn(activity, offlineTxnId)

            // Return success (null) to indicate completion
            result.success(null)
        } catch (e: Exception) {
            Log.e("ValorSDK", "Error deleting offline transaction: ${e.message}")
            result.error("DELETE_OFFLINE_TXN_ERROR", e.message ?: "Unknown error", null)
        }
    }

    /**
     * GetEPI takes no activity, so the activity is used here only to post the answer back to the
     * UI thread.
     */
    fun getEPI(result: Result, serialNo: String, isvKey: String, requestUrl: String, responseTimeout: Int) {
        try {
            val gson = com.google.gson.Gson()

            // Run GetEPI on a background thread
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    // Each callback posts to the UI thread before answering result. A synchronous
                    // throw from GetEPI is caught by the inner catch below.
                    valorSDK.GetEPI(serialNo, isvKey, requestUrl, responseTimeout, object : OnAPIResult {
                        override fun onUpdate(txnResponse: String) {
                            // Send the EPI result back on main thread
                            activity.runOnUiThread {
                                // The response string is returned unchanged; this method does no
                                // parsing.
                                try {
                                    Log.d("ValorSDK", "GetEPI Response: $txnResponse")
                                    result.success(txnResponse)
                                } catch (e: Exception) {
                                    Log.e("ValorSDK", "Error processing GetEPI response: ${e.message}")
                                    result.error("GET_EPI_RESPONSE_ERROR", e.message ?: "Unknown error", null)
                                }
                            }
                        }

                        // The SDK text becomes the error message under "GET_EPI_FAILED".
                        override fun onError(errorMsg: String) {
                            // Handle error on main thread
                            activity.runOnUiThread {
                                Log.e("ValorSDK", "GetEPI Error: $errorMsg")
                                result.error("GET_EPI_FAILED", errorMsg, null)
                            }
                        }
                    })
                } catch (e: Exception) {
                    // Uses the same "GET_EPI_ERROR" code as the outer catch, so Flutter cannot
                    // tell a background throw from one raised while launching.
                    activity.runOnUiThread {
                        Log.e("ValorSDK", "Error in GetEPI background thread: ${e.message}")
                        Log.e("ValorSDK", "Stack trace: ${e.stackTrace.joinToString("\n")}")
                        result.error("GET_EPI_ERROR", e.message ?: "Unknown error", null)
                    }
                }
            }
        } catch (e: Exception) {
            // This catch covers only throws raised while setting up and launching the coroutine.
            Log.e("ValorSDK", "Error calling GetEPI: ${e.message}")
            result.error("GET_EPI_ERROR", e.message ?: "Unknown error", null)
        }
    }

    /**
     * The answer nests the device details as data.device, with header.status "success". Most
     * fields come from android.os.Build, and the SDK string is kept under "raw".
     */
    fun getDeviceinfo(result: Result) {
        try {
            val gson = com.google.gson.Gson()

            // Run GetDeviceinfo on a background thread
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    valorSDK.GetDeviceinfo(activity, object : OnDeviceinfoResult {
                        // A null deviceInfo is replaced by an empty string in "raw", so the map
                        // never holds null. The "androidId" entry holds Build.ID, the build's ID
                        // string.
                        override fun onSuccess(deviceInfo: String?) {
                            // Switch back to UI thread for Flutter method channel callback
                            activity.runOnUiThread {
                                try {
                                    Log.d("ValorSDK", "GetDeviceinfo Response: $deviceInfo")

                                    // Build a device map
                                    val deviceMap: Map<String, Any> = mapOf(
                                        "model" to Build.MODEL,
                                        "manufacturer" to Build.MANUFACTURER,
                                        "osVersion" to Build.VERSION.RELEASE,
                                        "sdk" to Build.VERSION.SDK_INT,
                                        "androidId" to Build.ID,
                                        "brand" to Build.BRAND,
                                        "product" to Build.PRODUCT,
                                        "device" to Build.DEVICE,
                                        "raw" to deviceInfo.orEmpty()
                                    )

                                    // Return under a 'device' key so Flutter can drill into data['device']
                                    result.success(
                                        mapOf(
                                            "data" to mapOf(
                                                "device" to deviceMap
                                            ),
                                            "header" to mapOf(
                                                "status" to "success"
                                            )
                                        )
                                    )
                                } catch (e: Exception) {
                                    Log.e("ValorSDK", "Error processing GetDeviceinfo response: ${e.message}")
                                    result.error("GET_DEVICEINFO_RESPONSE_ERROR", e.message ?: "Unknown error", null)
                                }
                            }
                        }

                        // A null failure text is reported as "Unknown error" under
                        // "GET_DEVICEINFO_FAILED".
                        override fun onFailure(error: String?) {
                            // Handle failure on main thread
                            activity.runOnUiThread {
                                Log.e("ValorSDK", "GetDeviceinfo Failure: $error")
                                result.error("GET_DEVICEINFO_FAILED", error ?: "Unknown error", null)
                            }
                        }
                    })
                } catch (e: Exception) {
                    // A throw from GetDeviceinfo on the IO thread is reported on the UI thread
                    // with the same code as the outer catch.
                    activity.runOnUiThread {
                        Log.e("ValorSDK", "Error in GetDeviceinfo background thread: ${e.message}")
                        Log.e("ValorSDK", "Stack trace: ${e.stackTrace.joinToString("\n")}")
                        result.error("GET_DEVICEINFO_ERROR", e.message ?: "Unknown error", null)
                    }
                }
            }
        } catch (e: Exception) {
            // Reached only if setting up or launching the coroutine throws. Exceptions inside it
            // are handled by the inner catch.
            Log.e("ValorSDK", "Error calling GetDeviceinfo: ${e.message}")
            result.error("GET_DEVICEINFO_ERROR", e.message ?: "Unknown error", null)
        }
    }
}
