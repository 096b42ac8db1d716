/*
 * Bridges a Flutter app to the Sunmi payment SDK kernel. One method channel carries commands and
 * replies, and two event channels push connection status and transaction events to Dart. The
 * kernel is created only when the host app's build flavor is "sunmi_tsys", so each command that
 * needs it first checks for null and answers SDK_NOT_INITIALIZED. A connect command replies at
 * once, its outcome arrives later on the connection channel, and a successful connect sends an
 * init request. A transaction call turns its JSON into a typed request and hands it to the
 * matching kernel method, and handleResponse routes each response.
 */
package com.selrivel.sunmi_tsys

import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.util.Log
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.sunmi.payment.l3andremoteroutersdk.SunmiPaymentSDKKernel
import com.sunmi.payment.l3andremoteroutersdk.callback.Callback
import com.sunmi.payment.l3andremoteroutersdk.callback.ConnectCallback
import com.sunmi.payment.l3lib.base.BaseBusinessReq
import com.sunmi.payment.l3lib.base.BaseReq
import com.sunmi.payment.l3lib.base.BaseResp
import com.sunmi.payment.l3lib.req.BalanceInquiryRequest
import com.sunmi.payment.l3lib.req.BatchRequest
import com.sunmi.payment.l3lib.req.CaptureRequest
import com.sunmi.payment.l3lib.req.CardAuthenticationRequest
import com.sunmi.payment.l3lib.req.ForceAuthorizationRequest
import com.sunmi.payment.l3lib.req.IncrementalAuthorizationRequest
import com.sunmi.payment.l3lib.req.IndependentRefundRequest
import com.sunmi.payment.l3lib.req.InitRequest
import com.sunmi.payment.l3lib.req.MerchantInfoRequest
import com.sunmi.payment.l3lib.req.PreAuthorizationRequest
import com.sunmi.payment.l3lib.req.PurchaseRequest
import com.sunmi.payment.l3lib.req.RefundRequest
import com.sunmi.payment.l3lib.req.ReprintRequest
import com.sunmi.payment.l3lib.req.TipAdjustmentRequest
import com.sunmi.payment.l3lib.req.TransactionCancelRequest
import com.sunmi.payment.l3lib.req.TransactionHistoryInquiryRequest
import com.sunmi.payment.l3lib.req.VoidRequest
import com.sunmi.payment.l3lib.resp.BalanceInquiryResponse
import com.sunmi.payment.l3lib.resp.BatchResponse
import com.sunmi.payment.l3lib.resp.CaptureResponse
import com.sunmi.payment.l3lib.resp.CardAuthenticationResponse
import com.sunmi.payment.l3lib.resp.ForceAuthorizationResponse
import com.sunmi.payment.l3lib.resp.IncrementalAuthorizationResponse
import com.sunmi.payment.l3lib.resp.IndependentRefundResponse
import com.sunmi.payment.l3lib.resp.MerchantInfoResponse
import com.sunmi.payment.l3lib.resp.PreAuthorizationResponse
import com.sunmi.payment.l3lib.resp.PurchaseResponse
import com.sunmi.payment.l3lib.resp.RefundResponse
import com.sunmi.payment.l3lib.resp.ReprintResponse
import com.sunmi.payment.l3lib.resp.TipAdjustmentResponse
import com.sunmi.payment.l3lib.resp.TransactionCancelResponse
import com.sunmi.payment.l3lib.resp.TransactionHistoryInquiryResponse
import com.sunmi.payment.l3lib.resp.VoidResponse
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Registered both as the command handler and as activity-aware, so it can use the host activity's
 * application context when creating the kernel.
 */
class SunmiTsysPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
  /**
   * Assigned in onAttachedToEngine; being lateinit, any use before engine attachment throws.
   */
  private lateinit var channel : MethodChannel
  /**
   * Set while an activity is attached and cleared on every detach, including config-change
   * detaches; it is only read when creating the kernel.
   */
  private var activity: Activity? = null
  /**
   * Null until onAttachedToActivity sees the sunmi_tsys flavor; no method clears it, so it
   * survives activity and engine detach.
   */
  private var sunmiPaymentSDKKernel: SunmiPaymentSDKKernel? = null
  private var connectionEventChannel: EventChannel? = null
  private var transactionEventChannel: EventChannel? = null
  /**
   * Non-null only while Dart listens on sunmi_tsys/connection; writers use ?. so status events
   * sent with no listener are dropped.
   */
  var connectionEventSink: EventChannel.EventSink? = null
  /**
   * Non-null only while Dart listens on sunmi_tsys/transaction; handleResponse sends responses
   * that carry no resultCode here.
   */
  private var transactionEventSink: EventChannel.EventSink? = null

  /**
   * Registers the command channel "sunmi_tsys" and the two event channels; the kernel is not
   * created here because it needs an activity.
   */
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    // Set up the method channel for commands
    channel = MethodChannel(
        flutterPluginBinding.binaryMessenger,
        "sunmi_tsys"
    )
    channel.setMethodCallHandler(this)

    // Set up the event channel for connection status updates
    connectionEventChannel = EventChannel(
        flutterPluginBinding.binaryMessenger,
        "sunmi_tsys/connection"
    )
    // The sink is captured on listen and cleared on cancel, so the plugin does not keep a sink
    // that Dart has cancelled.
    connectionEventChannel?.setStreamHandler(object : EventChannel.StreamHandler {
      override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        connectionEventSink = events
      }

      override fun onCancel(arguments: Any?) {
        connectionEventSink = null
      }
    })

    // Set up the event channel for transaction responses
    transactionEventChannel = EventChannel(
        flutterPluginBinding.binaryMessenger,
        "sunmi_tsys/transaction"
    )
    transactionEventChannel?.setStreamHandler(object : EventChannel.StreamHandler {
      override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
        transactionEventSink = events
      }

      override fun onCancel(arguments: Any?) {
        transactionEventSink = null
      }
    })
  }

  /**
   * Reads the host app's BuildConfig FLAVOR by reflection; when that class is missing the flavor
   * is null, only a log line is written and the kernel is not created.
   */
  override fun onAttachedToActivity(binding: ActivityPluginBinding) {
    activity = binding.activity
    val buildConfigFlavor = try {
      val buildConfigClass = Class.forName("com.selrivel.pos.BuildConfig")
      val field = buildConfigClass.getField("FLAVOR")
      field.get(null) as? String
    } catch (e: ClassNotFoundException) {
      Log.e("SunmiTsysPlugin", "BuildConfig not found", e)
      null
    }

    if (buildConfigFlavor == "sunmi_tsys") {
      // Uses the application context so the kernel is not tied to this activity instance.
      sunmiPaymentSDKKernel = SunmiPaymentSDKKernel.getInstance(activity!!.applicationContext)
      Log.i("SunmiTsysPlugin", "Activity attached and SDK initialized for sunmi_tsys flavor")
    } else {
      Log.i("SunmiTsysPlugin", "Skipping SDK initialization - current flavor: $buildConfigFlavor")
    }
  }

  /**
   * Only the activity is cleared; the kernel created earlier is kept and reused after reattach,
   * which does not rerun the flavor check.
   */
  override fun onDetachedFromActivityForConfigChanges() {
    activity = null
  }

  override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
    activity = binding.activity
  }

  override fun onDetachedFromActivity() {
    activity = null
  }

  /**
   * Dispatches by method name; connect and transaction calls finish later or through the event
   * channels, while the other calls reply before returning.
   */
  override fun onMethodCall(call: MethodCall, result: Result) {
    when (call.method) {
      "startTransaction" -> {
        try {
          // Both arguments are read as nullable strings; transactionData must be the JSON text of
          // a whole BaseReq, not just its body.
          val requestType = call.argument<String?>("requestType")
          val baseReqJson = call.argument<String?>("transactionData")
          val baseReq = parseBaseReqFromArguments(baseReqJson)
          // A missing requestType fails here with a NullPointerException and, like a parse failure
          // or an unknown type, is reported as TRANSACTION_ERROR by the catch below.
          startTransaction(requestType!!, baseReq, result)
        } catch (e: Exception) {
          result.error("TRANSACTION_ERROR", "Error during transaction: ${e.message}", null)
        }
      }
      "getSNO" -> getSNO(result)
      "isConnected" -> {
        // Reports false both when the kernel was never created and when the kernel's own check
        // throws.
        val isConnected = try {
          sunmiPaymentSDKKernel?.isConnected() ?: false
        } catch (e: Exception) {
          false
        }
        result.success(isConnected)
      }
      "disconnect" -> {
        disconnect()
        // Replies disconnected whether or not a kernel existed or its disconnect failed, because
        // disconnect catches its own errors.
        result.success(mapOf("status" to "disconnected"))
      }
      "connectLocal" -> {
        connectByLocalMode(result)
      }
      "connectRemote" -> {
        val ip = call.argument<String>("ip")
        val port = call.argument<String>("port")
        // The port arrives as a string and is converted only in connectByRemoteMode, so "abc"
        // passes this check and fails there with INVALID_PORT.
        if (ip.isNullOrEmpty() || port.isNullOrEmpty()) {
          result.error("INVALID_PARAMETERS", "IP and port are required for remote connection", null)
        } else {
          connectByRemoteMode(ip, port, result)
        }
      }

      else -> {
        result.notImplemented()
      }
    }
  }
  /**
   * Picks the generic type for Gson by searching the raw JSON text for marker substrings, and the
   * first match wins, so a body containing both "purchase" and "refund" parses as a purchase.
   * Empty or unmatched input throws IllegalArgumentException, which onMethodCall turns into
   * TRANSACTION_ERROR.
   */
  private fun parseBaseReqFromArguments(baseReqJson: String?): BaseReq<out BaseBusinessReq> {

    if (baseReqJson.isNullOrEmpty()) {
      throw IllegalArgumentException("baseReqJson cannot be null or empty")
    }

    val gson = Gson()

    // Order matters: "independent_refund" contains "refund", so its branch must stay above the
    // refund one or independent refunds would parse as RefundRequest.
    return when {
      baseReqJson.contains("purchase") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<PurchaseRequest>>() {}.type
        )
      }
      baseReqJson.contains("void") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<VoidRequest>>() {}.type
        )
      }
      baseReqJson.contains("independent_refund") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<IndependentRefundRequest>>() {}.type
        )
      }
      baseReqJson.contains("refund") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<RefundRequest>>() {}.type
        )
      }
      baseReqJson.contains("PreAuthorizationRequest") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<PreAuthorizationRequest>>() {}.type
        )
      }
      baseReqJson.contains("CaptureRequest") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<CaptureRequest>>() {}.type
        )
      }
      baseReqJson.contains("tip_adjustment") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<TipAdjustmentRequest>>() {}.type
        )
      }
      baseReqJson.contains("ForceAuthorizationRequest") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<ForceAuthorizationRequest>>() {}.type
        )
      }
      baseReqJson.contains("CardAuthenticationRequest") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<CardAuthenticationRequest>>() {}.type
        )
      }
      baseReqJson.contains("BalanceInquiryRequest") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<BalanceInquiryRequest>>() {}.type
        )
      }
      baseReqJson.contains("TransactionHistoryInquiryRequest") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<TransactionHistoryInquiryRequest>>() {}.type
        )
      }
      baseReqJson.contains("IncrementalAuthorizationRequest") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<IncrementalAuthorizationRequest>>() {}.type
        )
      }
      baseReqJson.contains("TransactionCancelRequest") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<TransactionCancelRequest>>() {}.type
        )
      }
      // Both this marker and "TransactionCancelRequest" map to TransactionCancelRequest, matching
      // the two names startTransaction accepts for a cancel.
      baseReqJson.contains("cancel_transaction") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<TransactionCancelRequest>>() {}.type
        )
      }
      baseReqJson.contains("batch_transactions") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<BatchRequest>>() {}.type
        )
      }
      baseReqJson.contains("ReprintRequest") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<ReprintRequest>>() {}.type
        )
      }
      baseReqJson.contains("get_merchant_infos") -> {
        gson.fromJson(
          baseReqJson,
          object : TypeToken<BaseReq<MerchantInfoRequest>>() {}.type
        )
      }
      else -> {
        // Only reached when none of the markers occur anywhere in the JSON text.
        throw IllegalArgumentException("Unknown request type in baseReqJson.")
      }
    }
  }

  /**
   * Replies "initiated" as soon as the kernel accepts the connect call; connected, waiting and
   * disconnected states arrive later as maps on the connection event channel.
   */
  private fun connectByLocalMode(result: Result) {
    val sdkInstance = sunmiPaymentSDKKernel
    if (sdkInstance == null) {
      result.error("SDK_NOT_INITIALIZED", "Sunmi Payment SDK is not initialized.", null)
      return
    }

    // Local mode targets the payment app on the same device, named by packageName.
    val connBundle = Bundle().apply {
      putString("mode", "LOCAL")
      putString("packageName", "com.sunmi.tsys.sierra")
    }

    sdkInstance.connect(connBundle, object : ConnectCallback {
      override fun onConnect() {
        Log.i("ConnectionStatus", "Connected to Local Mode")
        connectionEventSink?.success(
          mapOf("status" to "connected", "message" to "Connected to Local Mode")
        )
        // The init request is sent only after a connect succeeds, so each reconnect initializes
        // the payment app again.
        initializePaymentApp()
      }

      override fun onDisconnect(code: Int, msg: String?) {
        Log.e("ConnectionStatus", "Disconnected. Code: $code, Message: $msg")
        connectionEventSink?.success(
          mapOf("status" to "disconnected", "code" to code, "message" to (msg ?: ""))
        )
      }

      override fun onWaitingConnect() {
        Log.i("ConnectionStatus", "Waiting for connection...")
        connectionEventSink?.success(
          mapOf("status" to "waiting", "message" to "Waiting for connection...")
        )
      }
    })

    result.success(mapOf("status" to "initiated", "message" to "Connection attempt started"))
  }

  private fun connectByRemoteMode(ip: String, port: String, result: Result) {
    val sdkInstance = sunmiPaymentSDKKernel
    if (sdkInstance == null) {
      result.error("SDK_NOT_INITIALIZED", "Sunmi Payment SDK is not initialized.", null)
      return
    }

    // Example: "8080" becomes 8080, while "80a" replies INVALID_PORT and returns before any
    // connect is attempted.
    val portInt = try {
      port.toInt()
    } catch (e: NumberFormatException) {
      result.error("INVALID_PORT", "Port must be a valid integer: $port", null)
      return
    }

    // Remote mode connects over Wi-Fi as "Slave" to the given address, with the port stored as an
    // Int rather than a string.
    val connBundle = Bundle().apply {
      putString("mode", "WIFI")
      putString("type", "Slave")
      putString("WIFIAddress", ip)
      putInt("WIFIPort", portInt)
      putString("packageName", "com.sunmi.tsys.sierra")
    }

    sdkInstance.connect(connBundle, object : ConnectCallback {
      override fun onConnect() {
        Log.i("ConnectionStatus", "Connected to Remote Mode: $ip:$port")
        connectionEventSink?.success(
          mapOf("status" to "connected", "message" to "Connected to Remote Mode: $ip:$port")
        )
        initializePaymentApp()
      }

      override fun onDisconnect(code: Int, msg: String?) {
        Log.e("ConnectionStatus", "Disconnected from Remote Mode. Code: $code, Message: $msg")
        connectionEventSink?.success(
          mapOf("status" to "disconnected", "code" to code, "message" to (msg ?: ""))
        )
      }

      override fun onWaitingConnect() {
        Log.i("ConnectionStatus", "Waiting for remote connection to $ip:$port...")
        connectionEventSink?.success(
          mapOf("status" to "waiting", "message" to "Waiting for remote connection to $ip:$port...")
        )
      }
    })

    // Replies before the outcome is known, echoing the ip and port that were used.
    result.success(mapOf("status" to "initiated", "message" to "Remote connection attempt started to $ip:$port"))
  }

  /**
   * Reads the device serial from a source chosen by API level and replies with it, or with
   * UNAVAILABLE when the chosen source yields null or fails.
   */
  public fun getSNO(result: Result) {
    try {
      // SystemProperties is a hidden class reached by reflection; if this lookup fails, the outer
      // catch replies ERROR even on API levels that use Build.getSerial.
      val systemPropertiesClass = Class.forName("android.os.SystemProperties")
      val get = systemPropertiesClass.getMethod("get", String::class.java)
      val serialNumber: String? = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
        // API 26 to 29 use Build.getSerial, which throws SecurityException without the needed
        // permission; that case becomes null and so UNAVAILABLE.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          try {
            Build.getSerial()
          } catch (e: SecurityException) {
            e.printStackTrace()
            null
          }
        } else {
          // Below API 26 the standard ro.serialno property is read.
          try {
            get.invoke(systemPropertiesClass, "ro.serialno") as String
          } catch (e: Exception) {
            e.printStackTrace()
            null
          }
        }
      } else {
        try {
          // On API 30 and above the Sunmi property ro.sunmi.serial is read instead.
          get.invoke(systemPropertiesClass, "ro.sunmi.serial") as String
        } catch (e: Exception) {
          e.printStackTrace()
          null
        }
      }

      // Any non-null value is passed back as success.
      if (serialNumber != null) {
        result.success(serialNumber)
      } else {
        result.error("UNAVAILABLE", "Serial number could not be retrieved", null)
      }
    } catch (e: Exception) {
      e.printStackTrace()
      result.error("ERROR", "Exception occurred: ${e.message}", null)
    }
  }

  /**
   * Round-trips the SDK response through Gson JSON into a plain Map so it can cross the method
   * channel, then routes it by eventCode and resultCode.
   */
  private fun <T : BaseResp<*>> handleResponse(response: T, result: Result) {
    try {
      val gson = Gson()
      val responseJson = gson.toJson(response)
      // Gson decodes every JSON number in an untyped map as a Double, which is why eventCode is
      // compared against values like 4001.0 below.
      val responseMap: Map<String, Any?> = gson.fromJson(responseJson, object : TypeToken<Map<String?, Any?>?>() {}.type)
      Log.i("CALLBACK RES", responseMap.toString())

      // A missing or non-numeric eventCode becomes null and matches none of the codes below.
      val eventCode = (responseMap["eventCode"] as? Number)?.toDouble()
      val responseData = responseMap["response"] as? Map<*, *>
      val resultCode = responseData?.get("resultCode") as? String

      Log.i("resultCode RES", "$resultCode $eventCode")

      // Events 4001 and 4003 are always returned to Flutter
      if (eventCode == 4001.0 || eventCode == 4003.0) {
        // Example: eventCode 4001 arrives as 4001.0 and completes the Dart call here, even when
        // resultCode is empty.
        result.success(responseMap)
        return
      }

      // Intermediate status events (eventCode: 2001, 2023, 2003, 2027, 2030) are dropped
      val shouldFilterEvent = eventCode == 2001.0 || eventCode == 2023.0 || eventCode == 2003.0 || eventCode == 2027.0 || eventCode == 2030.0

      // Filtered events neither complete the Dart call nor reach the transaction stream, so the
      // call stays pending for a later response.
      if (shouldFilterEvent) {
        return
      }

      // Other events with a resultCode are returned, the rest go to the transaction event sink
      Log.i("resultCode RES", "returnning")
      // Example: eventCode 2023 was dropped above; any other code with a resultCode completes the
      // call, and without one the map goes to the transaction stream, or nowhere if no one
      // listens.
      if(!resultCode.isNullOrEmpty()){
        result.success(responseMap)
      }else{
        transactionEventSink?.success(responseMap)
      }
    } catch (e: Exception) {
      // Conversion failures complete the Dart call with an error instead of a map.
      result.error("RESPONSE_CONVERSION_ERROR", "Failed to convert response to Map: ${e.message}", null)
    }
  }

/**
 * requestType must name the same request class that parseBaseReqFromArguments chose from the JSON;
 * the generic casts below are unchecked at runtime, so the two are not compared here. Each branch
 * passes a callback that feeds SDK responses into handleResponse with this call's result.
 */
private fun startTransaction(requestType: String, baseReq: BaseReq<out BaseBusinessReq>, result: Result) {
  // Without a kernel the call ends here with SDK_NOT_INITIALIZED, before requestType is looked at.
  val sdkInstance = sunmiPaymentSDKKernel ?: run {
    result.error("SDK_NOT_INITIALIZED", "Sunmi Payment SDK is not initialized.", null)
    return
  }

  when (requestType) {
    "CaptureRequest" -> {
      val captureReq = baseReq as BaseReq<CaptureRequest>
      // The callback runs after this method has returned; the !! assumes the SDK never passes a
      // null response.
      val captureCallback = Callback<CaptureResponse> { response: BaseResp<CaptureResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.capture(captureReq, captureCallback)
    }

    "ReprintRequest" -> {
      val reprintReq = baseReq as BaseReq<ReprintRequest>
      val reprintCallback = Callback<ReprintResponse> { response: BaseResp<ReprintResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.reprint(reprintReq, reprintCallback)
    }

    "refund" -> {
      val refundReq = baseReq as BaseReq<RefundRequest>
      val refundCallback = Callback<RefundResponse> { response: BaseResp<RefundResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.refund(refundReq, refundCallback)
    }

    "independent_refund" -> {
      val independentRefundReq = baseReq as BaseReq<IndependentRefundRequest>
      val independentRefundCallback = Callback<IndependentRefundResponse> { response: BaseResp<IndependentRefundResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.independentRefund(independentRefundReq, independentRefundCallback)
    }

    "BalanceInquiryRequest" -> {
      val balanceInquiryReq = baseReq as BaseReq<BalanceInquiryRequest>
      val balanceInquiryCallback = Callback<BalanceInquiryResponse> { response: BaseResp<BalanceInquiryResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.balanceInquiry(balanceInquiryReq, balanceInquiryCallback)
    }

    "PreAuthorizationRequest" -> {
      val preAuthorizationReq = baseReq as BaseReq<PreAuthorizationRequest>
      val preAuthorizationCallback = Callback<PreAuthorizationResponse> { response: BaseResp<PreAuthorizationResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.preAuthorization(preAuthorizationReq, preAuthorizationCallback)
    }

    "void" -> {
      val voidReq = baseReq as BaseReq<VoidRequest>
      val voidCallback = Callback<VoidResponse> { response: BaseResp<VoidResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.void_(voidReq, voidCallback)
    }

    "TransactionHistoryInquiryRequest" -> {
      val historyInquiryReq = baseReq as BaseReq<TransactionHistoryInquiryRequest>
      val historyInquiryCallback = Callback<TransactionHistoryInquiryResponse> { response: BaseResp<TransactionHistoryInquiryResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.historyInquiry(historyInquiryReq, historyInquiryCallback)
    }

    "IncrementalAuthorizationRequest" -> {
      val incrementalAuthReq = baseReq as BaseReq<IncrementalAuthorizationRequest>
      val incrementalAuthCallback = Callback<IncrementalAuthorizationResponse> { response: BaseResp<IncrementalAuthorizationResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.incrementalAuthorization(incrementalAuthReq, incrementalAuthCallback)
    }

    "tip_adjustment" -> {
      val tipAdjustmentReq = baseReq as BaseReq<TipAdjustmentRequest>
      val tipAdjustmentCallback = Callback<TipAdjustmentResponse> { response: BaseResp<TipAdjustmentResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.tipAdjustment(tipAdjustmentReq, tipAdjustmentCallback)
    }

    "CardAuthenticationRequest" -> {
      val cardAuthenticationReq = baseReq as BaseReq<CardAuthenticationRequest>
      val cardAuthenticationCallback = Callback<CardAuthenticationResponse> { response: BaseResp<CardAuthenticationResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.cardAuthentication(cardAuthenticationReq, cardAuthenticationCallback)
    }

    "ForceAuthorizationRequest" -> {
      val forceAuthorizationReq = baseReq as BaseReq<ForceAuthorizationRequest>
      val forceAuthorizationCallback = Callback<ForceAuthorizationResponse> { response: BaseResp<ForceAuthorizationResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.forceAuthorization(forceAuthorizationReq, forceAuthorizationCallback)
    }

    "purchase" -> {
      val purchaseReq = baseReq as BaseReq<PurchaseRequest>
      val purchaseCallback = Callback<PurchaseResponse> { response: BaseResp<PurchaseResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.purchase(purchaseReq, purchaseCallback)
    }

    "get_merchant_infos" -> {
      val merchantInfoReq = baseReq as BaseReq<MerchantInfoRequest>
      val merchantInfoCallback = Callback<MerchantInfoResponse> { response: BaseResp<MerchantInfoResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.getMerchantInfo(merchantInfoReq, merchantInfoCallback)
    }

    "batch_transactions" -> {
      val batchReq = baseReq as BaseReq<BatchRequest>
      val batchCallback = Callback<BatchResponse> { response: BaseResp<BatchResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.batch(batchReq, batchCallback)
    }

    "TransactionCancelRequest", "cancel_transaction" -> {
      // Both names reach the same transactionCancel call, matching the two markers that parse to
      // TransactionCancelRequest.
      val cancelTransactionReq = baseReq as BaseReq<TransactionCancelRequest>
      val cancelTransactionCallback = Callback<TransactionCancelResponse> { response: BaseResp<TransactionCancelResponse>? ->
        handleResponse(response!!, result)
      }
      sdkInstance.transactionCancel(cancelTransactionReq, cancelTransactionCallback)
    }
    else -> {
      // Thrown synchronously, so onMethodCall's catch reports it as TRANSACTION_ERROR.
      throw IllegalArgumentException("Unknown request class: $requestType")
    }
  }
}


/**
 * Initialize the payment application after SDK connection
 */
public fun initializePaymentApp() {
  // Called from the connect callbacks; with no kernel it only logs, because there is no pending
  // Dart call to reply to.
  val sdkInstance = sunmiPaymentSDKKernel
  if (sdkInstance == null) {
    Log.e("SunmiTsysPlugin", "Cannot initialize: SDK is null")
    return
  }

  try {
    // A bare BaseReq carrying action "init", apiVersion "1", a timestamp and an empty InitRequest
    // body.
    val initReq = BaseReq<BaseBusinessReq>()

    // IMPORTANT: Set the action to "init" explicitly
    initReq.action = "init"
    initReq.apiVersion = "1"
    // Formats the current time as year-month-day hours:minutes:seconds in the device's default
    // time zone.
    initReq.dataTimestamp = SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
      .format(Date())

    // Set the request in correct wrapper format
    initReq.request = InitRequest()

    // Posts "initialized" for any response, without inspecting its content.
    val initCallback = Callback<BaseResp<*>?> { response ->
      Log.i("SunmiTsysPlugin", "Payment app initialized successfully")
      connectionEventSink?.success(
        mapOf("status" to "initialized", "message" to "Payment application initialized")
      )
    }

    // Errors thrown while building or sending the request are caught below and reported as
    // init_failed on the connection channel.
    sdkInstance.init(initReq, initCallback)
    Log.i("SunmiTsysPlugin", "Init request sent to payment application")

  } catch (e: Exception) {
    Log.e("SunmiTsysPlugin", "Error initializing payment app: ${e.message}", e)
    connectionEventSink?.success(
      mapOf("status" to "init_failed", "message" to "Failed to initialize payment app: ${e.message}")
    )
  }
}

  /**
   * Does nothing when no kernel exists; errors are logged and not rethrown, so callers can go on
   * with their cleanup.
   */
  private fun disconnect() {
    try {
      sunmiPaymentSDKKernel?.disconnect()
      Log.i("SunmiTsysPlugin", "SunmiPaymentSDKKernel disconnected.")
    } catch (e: Exception) {
      Log.e("SunmiTsysPlugin", "Error during disconnect: ", e)
    }
  }

  /**
   * Disconnects first, then unhooks the command handler and both stream handlers and drops both
   * sinks, so no events go to a detached engine; the kernel reference itself is kept.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    disconnect()
    channel.setMethodCallHandler(null)
    connectionEventChannel?.setStreamHandler(null)
    connectionEventSink = null
    transactionEventChannel?.setStreamHandler(null)
    transactionEventSink = null
  }
}
