/*
 * Bridges a Flutter app to a native EMV kernel over JNI, a printer wrapper and an AIDL payment
 * service, using one method channel and two event channels. onAttachedToEngine builds the channels
 * and a single-thread executor. For the "wizarpos" build flavor only, it also sets up the printer
 * and a native listener whose callbacks reach the event sinks on the main thread. onMethodCall
 * screens each call, queues it on the executor and posts one result back. Kernel calls pass
 * through wrappers that require loadEmvKernel, and for most calls emvKernelInitialize, to have
 * succeeded first. onDetachedFromEngine stops the executor and releases everything.
 */
package com.selrivel.wizarpos

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.Log
import com.meltatia.jniinterface.EMVJNIInterface
import com.meltatia.jniinterface.IFuntionListener
import com.wizarpos.payment.aidl.GlobalAidlRequest
import com.wizarpos.payment.aidl.GlobalAidlResponse
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import java.util.concurrent.TimeUnit

/**
 * One instance is the method handler and also the stream handler for both event channels, so
 * onListen and onCancel can tell the two streams apart only by the arguments value Dart sends when
 * it subscribes.
 */
class WizarposSdkPlugin: FlutterPlugin, MethodChannel.MethodCallHandler, EventChannel.StreamHandler {

  companion object {
    private const val TAG = "WizarposSdkPlugin"
    private const val CARD_EVENT_TAG = "WizarposCardEvent"
    private const val EMV_CALLBACK_TAG = "WizarposEMVCallback"
  }

  /**
   * These lateinit channels are set in onAttachedToEngine and used in onDetachedFromEngine without
   * a check, so detach must only ever follow attach.
   */
  private lateinit var methodChannel: MethodChannel
  private lateinit var cardEventChannel: EventChannel
  private lateinit var emvProcessCallbackChannel: EventChannel
  /**
   * Cleared on detach. loadEmvKernel and bindAidlService copy it into a local and reply with a
   * context-unavailable error when it is null.
   */
  private var applicationContext: Context? = null
  /**
   * Created only for the "wizarpos" flavor. In any other flavor it stays null, and every printer
   * branch reports -1 through its ?: false fallback.
   */
  private var wizarposPrinter: WizarposPrinter? = null

  /**
   * Set by a zero result from loadEmvKernel or by a successful probe in checkNativeLibrary, and
   * cleared when that probe throws. While it is false, the three safe wrappers refuse every kernel
   * call with -3 or null.
   */
  @Volatile
  private var isNativeLibraryLoaded = false
  /**
   * Set only inside a successful emvKernelInitialize and cleared on detach. While it is false,
   * wrappers called with requiresInitialization true return -2 or null.
   */
  @Volatile
  private var isInitialized = false
  /**
   * Written on the executor thread by emvProcessNext, resetProcessing, the timeout task and the
   * catch-all handler, but read on the main thread by the BUSY check in onMethodCall, so it needs
   * to be volatile.
   */
  @Volatile
  private var isProcessing = false
  /**
   * Set once in onDetachedFromEngine and never cleared. onMethodCall and the timeout task check it
   * so they stop taking or finishing work.
   */
  @Volatile
  private var isShuttingDown = false

  /**
   * A single-thread executor runs every queued call and the timeout task one at a time, in
   * submission order, so two kernel calls never overlap.
   */
  private var executorService: ExecutorService? = null
  /**
   * Bound to the main looper. Every MethodChannel result and every EventSink event goes through
   * it, so replies and events are delivered on the platform thread whichever thread produced them.
   */
  private val uiThreadHandler = Handler(Looper.getMainLooper())
  /**
   * The sinks are set and cleared by onListen and onCancel according to the stream identifier.
   * Senders reach them with ?., so an event sent while no sink is set is silently dropped.
   */
  private var cardEventSink: EventChannel.EventSink? = null
  private var emvProcessCallbackSink: EventChannel.EventSink? = null

  // AIDL Manager
  private var aidlManager: WizarposAidlManager? = null

  /**
   * Channels and the executor are set up for every flavor, so the method channel answers in all
   * builds. Only the printer and the native listener depend on the flavor check below.
   */
  override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
    Log.d(TAG, "onAttachedToEngine: Initializing WizarposSdkPlugin")

    applicationContext = flutterPluginBinding.applicationContext

    // These channel names must match the names used on the Dart side, or calls and subscriptions
    // never reach this handler.
    methodChannel = MethodChannel(flutterPluginBinding.binaryMessenger, "wizarpos")
    methodChannel.setMethodCallHandler(this)

    cardEventChannel = EventChannel(flutterPluginBinding.binaryMessenger, "wizarpos/card_event")
    cardEventChannel.setStreamHandler(this)

    emvProcessCallbackChannel = EventChannel(flutterPluginBinding.binaryMessenger, "wizarpos/emv_process_callback")
    emvProcessCallbackChannel.setStreamHandler(this)

    Log.d(TAG, "onAttachedToEngine: Channels initialized successfully")

    // Initialize executor service first
    executorService = Executors.newSingleThreadExecutor()
    Log.d(TAG, "onAttachedToEngine: Executor service initialized")

    // Check BuildConfig flavor; only set up the SDK for the wizarpos flavor
    val flavor = try {
      // Reads the host app's BuildConfig.FLAVOR by reflection; get(null) reads a static field. A
      // missing class gives null through the catch, and a non-String value gives null through as?.
      Class.forName("com.selrivel.pos.BuildConfig")
        .getField("FLAVOR")
        .get(null) as? String
    } catch (e: ClassNotFoundException) {
      Log.e(TAG, "onAttachedToEngine: BuildConfig not found", e)
      null
    }

    // A null flavor, or any other flavor, skips both the printer and the listener, so card and EMV
    // events never arrive. EMV method calls are still accepted and are gated by the wrappers.
    if (flavor == "wizarpos") {
      // Initialize WizarposPrinter
      wizarposPrinter = WizarposPrinter(flutterPluginBinding.applicationContext)
      wizarposPrinter?.initialize()
      Log.d(TAG, "onAttachedToEngine: WizarposPrinter initialized")

      try {
        // Each callback posts to the main thread before it touches a sink, because event sinks
        // must be used on the platform thread whatever thread the native side calls from.
        EMVJNIInterface.registerFunctionListener(object : IFuntionListener {
          override fun cardEventOccured(cardType: Int) {
            Log.d(CARD_EVENT_TAG, "cardEventOccured: Card type detected: $cardType")
            uiThreadHandler.post {
              try {
                // The sink is read when the posted block runs, not when the card event fired, so
                // an event that is still queued when onCancel runs is dropped.
                cardEventSink?.success(cardType)
                Log.d(CARD_EVENT_TAG, "cardEventOccured: Event sent to Flutter successfully")
              } catch (e: Exception) {
                Log.e(CARD_EVENT_TAG, "cardEventOccured: Error sending event to Flutter", e)
              }
            }
          }

          override fun emvProcessCallback(data: ByteArray) {
            Log.d(EMV_CALLBACK_TAG, "emvProcessCallback: Data received, size: ${data.size}")
            uiThreadHandler.post {
              try {
                // toList gives a List<Byte>, which the standard codec sends as a list of integers
                // in the signed range -128..127. For example, byte 0xFF arrives in Dart as -1.
                emvProcessCallbackSink?.success(data.toList())
                Log.d(EMV_CALLBACK_TAG, "emvProcessCallback: Callback sent to Flutter successfully")
              } catch (e: Exception) {
                Log.e(EMV_CALLBACK_TAG, "emvProcessCallback: Error sending callback to Flutter", e)
              }
            }
          }

          // Signal callbacks are only logged; nothing from them reaches Dart.
          override fun processSignalCallBack(signal: Int, data: ByteArray, length: Int) {
            Log.d(EMV_CALLBACK_TAG, "processSignalCallBack: Signal received - p0: $signal, p2: $length, data size: ${data.size}")
          }
        })
        Log.d(TAG, "onAttachedToEngine: Function listener registered successfully")
      } catch (e: Exception) {
        Log.e(TAG, "onAttachedToEngine: Error registering function listener", e)
      }
    } else {
      Log.i(TAG, "onAttachedToEngine: Skipping SDK initialization - current flavor: $flavor")
    }
  }

  /**
   * Runs on the platform thread. The screening below happens synchronously, and the actual work is
   * queued on the executor.
   */
  override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
    Log.d(TAG, "onMethodCall: Method called: ${call.method}")

    // Each rejection still replies through the main-thread handler, so the future awaiting the
    // result on the Dart side always completes.
    if (isShuttingDown) {
      Log.w(TAG, "onMethodCall: Plugin is shutting down, ignoring ${call.method}")
      uiThreadHandler.post {
        result.error("SHUTTING_DOWN", "Plugin is shutting down", null)
      }
      return
    }

    // The field is read once into a local so it smart-casts to non-null. It is null only after
    // onDetachedFromEngine.
    val executor = executorService
    if (executor == null) {
      Log.e(TAG, "onMethodCall: Executor service is null, plugin not properly initialized")
      uiThreadHandler.post {
        result.error("NOT_INITIALIZED", "Plugin not properly initialized", null)
      }
      return
    }

    // The BUSY check runs on the calling thread before anything is queued. So while emvProcessNext
    // is in flight, later calls are rejected rather than queued behind it. Only kernel loading,
    // kernel initialization and resetProcessing bypass the check.
    if (isProcessing && call.method != "loadEmvKernel" && call.method != "emvKernelInitialize" && call.method != "resetProcessing") {
      Log.w(TAG, "onMethodCall: Already processing a transaction, ignoring ${call.method}")
      uiThreadHandler.post {
        result.error("BUSY", "Another transaction is in progress", null)
      }
      return
    }

    // A cancel must reach a payment in flight, so it runs on its own thread, not behind it.
    if (call.method == "cancelAidlTransaction") { Thread { val ok = aidlManager?.cancelTransaction() ?: false; uiThreadHandler.post { result.success(ok) } }.start(); return }

    // All other work runs on the single background thread in arrival order. Each branch must post
    // exactly one result to the main thread. return@execute ends only this task.
    executor.execute {
      // This outer try catches Throwable, so argument exceptions thrown by the branches and Errors
      // raised by JNI still produce exactly one error reply and also clear isProcessing.
      try {
        Log.d(TAG, "onMethodCall: Executing ${call.method} on background thread")

        when (call.method) {
          "loadEmvKernel" -> {
            Log.d(TAG, "loadEmvKernel: Starting EMV kernel load")
            try {
              val ctx = applicationContext
              if (ctx == null) {
                Log.e(TAG, "loadEmvKernel: Application context is null")
                uiThreadHandler.post {
                  result.error("EMV_ERROR", "Application context not available", -1)
                }
                return@execute
              }

              // The kernel is loaded by absolute path from the app's native library directory, so
              // the shared library must be packaged with exactly this file name.
              val libPath = ctx.applicationInfo.nativeLibraryDir + "/libEMVKernal.so"
              Log.d(TAG, "loadEmvKernel: Library path: $libPath")

              // The path goes in as UTF-8 bytes plus a length. The length counts characters, which
              // equals the byte count only when every character in the path is ASCII.
              val loadResult = EMVJNIInterface.loadEMVKernel(libPath.toByteArray(), libPath.length)
              Log.d(TAG, "loadEmvKernel: Result: ${loadResult.toInt()}")

              // Only zero counts as loaded. Any other native code is passed to Dart as the error
              // details, while a thrown exception uses -1 instead.
              if (loadResult.toInt() == 0) {
                isNativeLibraryLoaded = true
                Log.d(TAG, "loadEmvKernel: EMV kernel loaded successfully")
                uiThreadHandler.post {
                  result.success(0)
                }
              } else {
                Log.e(TAG, "loadEmvKernel: Failed to load EMV kernel, error code: ${loadResult.toInt()}")
                uiThreadHandler.post {
                  result.error("EMV_ERROR", "Failed to load EMV kernel", loadResult.toInt())
                }
              }
            } catch (e: Exception) {
              Log.e(TAG, "loadEmvKernel: Exception during EMV kernel load", e)
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Exception during EMV kernel load: ${e.message}", -1)
              }
            }
          }

          "emvKernelInitialize" -> {
            // requiresInitialization is false because this is the call that sets isInitialized,
            // but the library still must be loaded, otherwise -3 comes back. The flag is set
            // inside the block, so it stays false when the kernel call throws and the wrapper
            // returns -1.
            val res = safeExecuteEmvVoidFunction("emvKernelInitialize", requiresInitialization = false) {
              EMVJNIInterface.emv_kernel_initialize()
              isInitialized = true
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(0) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to initialize EMV kernel", res)
              }
            }
          }

          // Runs the kernel initialization without marking the plugin as initialized
          "testEmvKernelInitialize" -> {
            val res = safeExecuteEmvVoidFunction("testEmvKernelInitialize", requiresInitialization = false) {
              EMVJNIInterface.emv_kernel_initialize()
            }
            // Dart receives only a boolean here: the wrapper codes -3 (library not loaded) and -1
            // (exception) both become false.
            uiThreadHandler.post { result.success(res == 0) }
          }

          "openReader" -> {
            // A missing readerType throws IllegalArgumentException, which the outer catch reports
            // as INVALID_ARGUMENT rather than EMV_ERROR.
            val readerType = call.argument<Int>("readerType") ?: throw IllegalArgumentException("Reader type cannot be null")
            // A non-zero result covers both the wrapper's codes (-3 not loaded, -2 not
            // initialized, -1 exception) and any non-zero code from open_reader itself. Dart
            // receives it as the error details and cannot tell these apart.
            val res = safeExecuteEmvFunction("openReader") {
              EMVJNIInterface.open_reader(readerType)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to open reader", res)
              }
            }
          }

          "getCardType" -> {
            // No initialization is required, only the loaded library. A null from the wrapper
            // (library not loaded, or an exception) becomes EMV_ERROR with -1, while any real type
            // value, negative ones included, is returned unchanged.
            val type = safeExecuteEmvGenericFunction("getCardType", requiresInitialization = false) {
              EMVJNIInterface.get_card_type()
            }
            if (type != null) {
              uiThreadHandler.post { result.success(type) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to get card type", -1)
              }
            }
          }

          "printerOpen" -> {
            // Printer calls bypass the EMV wrappers and their library gates. A null printer and a
            // false return both map to -1, and success maps to 0.
            val success = wizarposPrinter?.open() ?: false
            uiThreadHandler.post {
              result.success(if (success) 0 else -1)
            }
          }

          "printerClose" -> {
            val success = wizarposPrinter?.close() ?: false
            uiThreadHandler.post {
              result.success(if (success) 0 else -1)
            }
          }

          "printerPrintText" -> {
            // Missing arguments fall back to defaults instead of raising an error: empty text,
            // size 12, not bold and alignment 1.
            val text = call.argument<String>("text") ?: ""
            val fontSize = call.argument<Int>("fontSize") ?: 12
            val bold = call.argument<Boolean>("bold") ?: false
            val alignment = call.argument<Int>("alignment") ?: 1
            val success = wizarposPrinter?.printText(text, fontSize, bold, alignment) ?: false
            uiThreadHandler.post {
              result.success(if (success) 0 else -1)
            }
          }

          "printerPrintImage" -> {
            // Dart sends the image as a list of ints. toByteArray keeps only the low 8 bits of
            // each value.
            val imageData = call.argument<ArrayList<Int>>("imageData") ?: throw IllegalArgumentException("Image data cannot be null")
            val bytes = toByteArray(imageData)
            val success = wizarposPrinter?.printImage(bytes) ?: false
            uiThreadHandler.post {
              result.success(if (success) 0 else -1)
            }
          }

          "printerPrintLine" -> {
            val lines = call.argument<Int>("lines") ?: 1
            val success = wizarposPrinter?.printLineFeed(lines) ?: false
            uiThreadHandler.post {
              result.success(if (success) 0 else -1)
            }
          }

          "printerPrintExecute" -> {
            val success = wizarposPrinter?.executePrint() ?: false
            uiThreadHandler.post {
              result.success(if (success) 0 else -1)
            }
          }

          "emvIsNeedSignature" -> {
            // The native int is mapped to value != 0. The wrapper's null (not loaded, not
            // initialized, or an exception) is folded into 0, so Dart sees false rather than an
            // error in all of those cases.
            val value = safeExecuteEmvGenericFunction("emvIsNeedSignature") {
              EMVJNIInterface.emv_is_need_signature()
            } ?: 0
            uiThreadHandler.post { result.success(value != 0) }
          }

          "emvIsNeedAdvice" -> {
            val value = safeExecuteEmvGenericFunction("emvIsNeedAdvice") {
              EMVJNIInterface.emv_is_need_advice()
            } ?: 0
            uiThreadHandler.post { result.success(value != 0) }
          }

          "emvOfflinePinVerified" -> {
            val value = safeExecuteEmvGenericFunction("emvOfflinePinVerified") {
              EMVJNIInterface.emv_offlinepin_verified()
            } ?: 0
            uiThreadHandler.post { result.success(value != 0) }
          }

          "emvIsTagPresent" -> {
            // A missing tag defaults to 0 and is still queried rather than rejected.
            val tag = call.argument<Int>("tag") ?: 0
            val value = safeExecuteEmvGenericFunction("emvIsTagPresent") {
              EMVJNIInterface.emv_is_tag_present(tag)
            } ?: 0
            uiThreadHandler.post { result.success(value != 0) }
          }

          "emvExceptionFileAdd" -> {
            // This array goes to the kernel without a length argument, unlike emvCapkParamAdd and
            // emvAidParamAdd, which pass bytes.size alongside it.
            val exceptionFile = call.argument<ArrayList<Int>>("exceptionFile") ?: throw IllegalArgumentException("Exception file cannot be null")
            val bytes = toByteArray(exceptionFile)
            val res = safeExecuteEmvFunction("emvExceptionFileAdd") {
              EMVJNIInterface.emv_exception_file_add(bytes)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to add exception file", res)
              }
            }
          }

          "emvSetLogLevel" -> {
            val logLevel = call.argument<Int>("logLevel") ?: throw IllegalArgumentException("Log level cannot be null")
            val res = safeExecuteEmvFunction("emvSetLogLevel") {
              EMVJNIInterface.emv_set_log_level(logLevel)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set log level", res)
              }
            }
          }

          "emvCapkParamAdd" -> {
            val capk = call.argument<ArrayList<Int>>("capk") ?: throw IllegalArgumentException("CAPK cannot be null")
            val bytes = toByteArray(capk)
            val res = safeExecuteEmvFunction("emvCapkParamAdd") {
              // The length is the byte count of the converted list; for example, a 5-element list
              // gives 5.
              EMVJNIInterface.emv_capkparam_add(bytes, bytes.size)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to add CAPK parameter", res)
              }
            }
          }

          "emvAidParamAdd" -> {
            val aid = call.argument<ArrayList<Int>>("aid") ?: throw IllegalArgumentException("AID cannot be null")
            val bytes = toByteArray(aid)
            val res = safeExecuteEmvFunction("emvAidParamAdd") {
              EMVJNIInterface.emv_aidparam_add(bytes, bytes.size)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to add AID parameter", res)
              }
            }
          }

          "emvAidParamClear" -> {
            // The void wrapper returns 0 whenever no exception is thrown, so success here means
            // only that emv_aidparam_clear returned normally.
            val res = safeExecuteEmvVoidFunction("emvAidParamClear") {
              EMVJNIInterface.emv_aidparam_clear()
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to clear AID parameters", res)
              }
            }
          }

          "emvSetForceOnline" -> {
            val flag = call.argument<Int>("flag") ?: throw IllegalArgumentException("Flag cannot be null")
            val res = safeExecuteEmvFunction("emvSetForceOnline") {
              EMVJNIInterface.emv_set_force_online(flag)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set force online", res)
              }
            }
          }

          "emvRevokedCertAdd" -> {
            val cert = call.argument<ArrayList<Int>>("revokedCert") ?: throw IllegalArgumentException("Revoked cert cannot be null")
            val bytes = toByteArray(cert)
            val res = safeExecuteEmvFunction("emvRevokedCertAdd") {
              EMVJNIInterface.emv_revoked_cert_add(bytes)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to add revoked cert", res)
              }
            }
          }

          "emvGetTagData" -> {
            val tag = call.argument<Int>("tag") ?: 0
            // The buffer has a fixed 100 bytes, and the native return value is taken as the number
            // of bytes filled. Any non-positive value, including the wrapper codes -3, -2 and -1,
            // yields an empty string rather than an error.
            val buffer = ByteArray(100)
            val length = safeExecuteEmvFunction("emvGetTagData") {
              EMVJNIInterface.emv_get_tag_data(tag, buffer, buffer.size)
            }
            if (length > 0) {
              // The bytes are decoded as UTF-8. String(buffer, 0, length) requires length to be at
              // most 100; a larger value throws, and the outer catch replies NATIVE_ERROR.
              val data = String(buffer, 0, length)
              uiThreadHandler.post { result.success(data) }
            } else {
              uiThreadHandler.post { result.success("") }
            }
          }

          "emvGetCandidateList" -> {
            // Uses the same scheme as emvGetTagData with a 200-byte buffer: a non-positive length
            // or a wrapper error gives "", and a length above 200 throws into the outer catch.
            val buffer = ByteArray(200)
            val length = safeExecuteEmvFunction("emvGetCandidateList") {
              EMVJNIInterface.emv_get_candidate_list(buffer, buffer.size)
            }
            if (length > 0) {
              val data = String(buffer, 0, length)
              uiThreadHandler.post { result.success(data) }
            } else {
              uiThreadHandler.post { result.success("") }
            }
          }

          "emvTransInitialize" -> {
            val res = safeExecuteEmvVoidFunction("emvTransInitialize") {
              EMVJNIInterface.emv_trans_initialize()
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to initialize EMV transaction", res)
              }
            }
          }

          "emvSendSignalInitialize" -> {
            val res = safeExecuteEmvVoidFunction("emvSendSignalInitialize") {
              EMVJNIInterface.emv_send_signal_initialize()
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to initialize signal", res)
              }
            }
          }

          "emvProcessNext" -> {
            // isProcessing is raised before the kernel call, so onMethodCall rejects other methods
            // with BUSY while emv_process_next runs. Both outcomes lower it again, and the outer
            // catch lowers it if anything escapes the wrapper.
            isProcessing = true

            // Set up timeout for card processing
            setupCardProcessingTimeout(0)

            // Because this goes through the void wrapper, a zero result means only that no
            // exception was thrown. -3 or -2 comes back when the library or the kernel is not
            // ready.
            val res = safeExecuteEmvVoidFunction("emvProcessNext") {
              EMVJNIInterface.emv_process_next()
            }
            if (res == 0) {
              isProcessing = false
              uiThreadHandler.post { result.success(res) }
            } else {
              isProcessing = false
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Error during EMV process", res)
              }
            }
          }

          "emvSetTransType" -> {
            // toByte keeps only the low 8 bits, so 256 is sent as 0 and 255 is sent as -1.
            val transType = call.argument<Int>("transType") ?: throw IllegalArgumentException("Transaction type cannot be null")
            val res = safeExecuteEmvFunction("emvSetTransType") {
              EMVJNIInterface.emv_set_trans_type(transType.toByte())
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set transaction type", res)
              }
            }
          }

          "emvSetTransAmount" -> {
            val amount = call.argument<ArrayList<Int>>("amount") ?: throw IllegalArgumentException("Amount cannot be null")
            val bytes = toByteArray(amount)
            val res = safeExecuteEmvFunction("emvSetTransAmount") {
              EMVJNIInterface.emv_set_trans_amount(bytes)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set transaction amount", res)
              }
            }
          }

          "emvSetOtherAmount" -> {
            val otherAmount = call.argument<ArrayList<Int>>("otherAmount") ?: throw IllegalArgumentException("Other amount cannot be null")
            val bytes = toByteArray(otherAmount)
            val res = safeExecuteEmvFunction("emvSetOtherAmount") {
              EMVJNIInterface.emv_set_other_amount(bytes)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set other amount", res)
              }
            }
          }

          "emvSetOnlinePinEntered" -> {
            // A missing flag defaults to false and is sent as 0; true is sent as 1.
            val pinEntered = call.argument<Boolean>("pinEntered") ?: false
            val pinResult = safeExecuteEmvFunction("emvSetOnlinePinEntered") {
              EMVJNIInterface.emv_set_online_pin_entered(if (pinEntered) 1 else 0)
            }
            if (pinResult == 0) {
              uiThreadHandler.post { result.success(pinResult) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set online PIN entered", pinResult)
              }
            }
          }

          "emvSetOnlineResult" -> {
            // resultCode defaults to 0 and responseCode to "00", which is sent as two UTF-8 bytes.
            // Absent issuerData becomes an empty array with length 0 rather than an error.
            val resultCode = call.argument<Int>("result") ?: 0
            val responseCode = call.argument<String>("responseCode") ?: "00"
            val issuerData = call.argument<ArrayList<Int>>("issuerData")
            val issuerBytes = if (issuerData != null) toByteArray(issuerData) else ByteArray(0)
            val res = safeExecuteEmvFunction("emvSetOnlineResult") {
              EMVJNIInterface.emv_set_online_result(
                resultCode,
                responseCode.toByteArray(),
                issuerBytes,
                issuerBytes.size
              )
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set online result", res)
              }
            }
          }

          "emvSetKernelType" -> {
            val kernelType = call.argument<Int>("kernelType") ?: throw IllegalArgumentException("Kernel type cannot be null")
            val res = safeExecuteEmvFunction("emvSetKernelType") {
              EMVJNIInterface.emv_set_kernel_type(kernelType.toByte())
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set kernel type", res)
              }
            }
          }

          "emvSetKernelAttributes" -> {
            val kernelAttr = call.argument<ArrayList<Int>>("kernelAttr") ?: throw IllegalArgumentException("Kernel attributes cannot be null")
            val bytes = toByteArray(kernelAttr)
            val res = safeExecuteEmvFunction("emvSetKernelAttributes") {
              EMVJNIInterface.emv_set_kernel_attr(bytes, bytes.size)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set kernel attributes", res)
              }
            }
          }

          "emvSetFastestQpbocProcess" -> {
            val flag = call.argument<Int>("flag") ?: throw IllegalArgumentException("Flag cannot be null")
            val res = safeExecuteEmvFunction("emvSetFastestQpbocProcess") {
              EMVJNIInterface.emv_set_fastest_qpboc_process(flag)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set fastest QPBOC process", res)
              }
            }
          }

          "emvSetMastercardSignalAttr" -> {
            // Each attribute falls back to its own default independently (1, 1, 0, 0), so omitting
            // only attr3 still sends the other three values as given.
            val attr1 = call.argument<Int>("attr1") ?: 1
            val attr2 = call.argument<Int>("attr2") ?: 1
            val attr3 = call.argument<Int>("attr3") ?: 0
            val attr4 = call.argument<Int>("attr4") ?: 0
            val res = safeExecuteEmvFunction("emvSetMastercardSignalAttr") {
              EMVJNIInterface.emv_set_mastercard_signal_attr(attr1, attr2, attr3, attr4)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set mastercard signal attributes", res)
              }
            }
          }

          "emvTerminalParamSetTlv" -> {
            val tlv = call.argument<ArrayList<Int>>("tlv") ?: throw IllegalArgumentException("TLV cannot be null")
            val bytes = toByteArray(tlv)
            val res = safeExecuteEmvFunction("emvTerminalParamSetTlv") {
              EMVJNIInterface.emv_terminal_param_set_tlv(bytes, bytes.size)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set terminal parameter TLV", res)
              }
            }
          }

          "emvTerminalParamSetDrl" -> {
            val drl = call.argument<ArrayList<Int>>("drl") ?: throw IllegalArgumentException("DRL cannot be null")
            val bytes = toByteArray(drl)
            val res = safeExecuteEmvFunction("emvTerminalParamSetDrl") {
              EMVJNIInterface.emv_terminal_param_set_drl(bytes, bytes.size)
            }
            if (res == 0) {
              uiThreadHandler.post { result.success(res) }
            } else {
              uiThreadHandler.post {
                result.error("EMV_ERROR", "Failed to set terminal DRL", res)
              }
            }
          }

          "checkNativeLibrary" -> {
            // This probes the library by calling a kernel function directly, outside the wrappers,
            // so it runs even while isNativeLibraryLoaded is false. Catching Throwable turns a
            // link Error into a false result instead of an error reply.
            Log.d(TAG, "checkNativeLibrary: Checking if native library is accessible")
            try {
              val cardType = EMVJNIInterface.get_card_type()
              Log.d(TAG, "checkNativeLibrary: Native library is accessible, card type: $cardType")
              // A successful probe sets the loaded flag on its own, without loadEmvKernel having
              // run, and the wrappers then let kernel calls through.
              isNativeLibraryLoaded = true
              uiThreadHandler.post {
                result.success(true)
              }
            } catch (e: Throwable) {
              Log.e(TAG, "checkNativeLibrary: Native library not accessible", e)
              isNativeLibraryLoaded = false
              uiThreadHandler.post {
                result.success(false)
              }
            }
          }

          "resetProcessing" -> {
            // This call bypasses the BUSY check, but it is still queued behind any running task,
            // so it cannot interrupt an emvProcessNext already on the executor.
            Log.d(TAG, "resetProcessing: Resetting processing state")
            isProcessing = false
            uiThreadHandler.post {
              result.success(null)
            }
          }

          "getStatus" -> {
            Log.d(TAG, "getStatus: Getting plugin status")
            // This is a snapshot taken on the executor thread. isProcessing is normally false
            // here, because getStatus itself is rejected with BUSY while the flag is set.
            val status = mapOf(
              "isInitialized" to isInitialized,
              "isProcessing" to isProcessing,
              "isShuttingDown" to isShuttingDown,
              "isNativeLibraryLoaded" to isNativeLibraryLoaded,
              "executorAvailable" to (executorService != null),
              "cardEventSinkAvailable" to (cardEventSink != null),
              "emvProcessCallbackSinkAvailable" to (emvProcessCallbackSink != null)
            )
            uiThreadHandler.post {
              result.success(status)
            }
          }

          // ===== AIDL Methods =====
          "bindAidlService" -> {
            Log.d(TAG, "bindAidlService: Binding to AIDL service")
            try {
              val ctx = applicationContext
              if (ctx == null) {
                Log.e(TAG, "bindAidlService: Application context is null")
                uiThreadHandler.post {
                  result.error("AIDL_ERROR", "Application context not available", false)
                }
                return@execute
              }
              // The manager is assigned before bindService is called, so a failed bind still
              // leaves a non-null manager. Every later AIDL branch, and the separate cancel
              // thread, use that manager.
              aidlManager = WizarposAidlManager(ctx)
              val success = aidlManager?.bindService() ?: false
              if (success) {
                Log.d(TAG, "bindAidlService: AIDL service bound successfully")
                uiThreadHandler.post { result.success(true) }
              } else {
                Log.e(TAG, "bindAidlService: Failed to bind AIDL service")
                uiThreadHandler.post {
                  result.error("AIDL_ERROR", "Failed to bind AIDL service", false)
                }
              }
            } catch (e: Exception) {
              Log.e(TAG, "bindAidlService: Exception during binding", e)
              uiThreadHandler.post {
                result.error("AIDL_ERROR", "Exception during AIDL binding: ${e.message}", false)
              }
            }
          }

          "unbindAidlService" -> {
            Log.d(TAG, "unbindAidlService: Unbinding from AIDL service")
            try {
              // Clearing the manager makes later AIDL queries return false or an empty map rather
              // than errors, and makes executeAidlTransaction fail with AIDL_ERROR.
              aidlManager?.unbindService()
              aidlManager = null
              uiThreadHandler.post { result.success(null) }
            } catch (e: Exception) {
              Log.e(TAG, "unbindAidlService: Exception during unbinding", e)
              uiThreadHandler.post {
                result.error("AIDL_ERROR", "Exception during AIDL unbinding: ${e.message}", null)
              }
            }
          }

          "executeAidlTransaction" -> {
            Log.d(TAG, "executeAidlTransaction: Executing AIDL transaction")
            try {
              // A missing request throws IllegalArgumentException, which this branch's own try
              // reports as AIDL_ERROR, not INVALID_ARGUMENT.
              val transactionData = call.argument<Map<String, Any>>("request") ?: throw IllegalArgumentException("Request cannot be null")
              val request = createAidlRequestFromMap(transactionData)
              // The response comes back from the call itself, so the executor thread waits for it
              // and queued calls wait behind it. Progress updates are only logged on the main
              // thread and never sent to Dart, and a null manager gives a null response.
              val response = aidlManager?.executeTransaction(request) { progress, message ->
                uiThreadHandler.post {
                  Log.d(TAG, "executeAidlTransaction: Progress - $progress: $message")
                }
              }
              if (response != null) {
                val responseMap = convertAidlResponseToMap(response)
                uiThreadHandler.post { result.success(responseMap) }
              } else {
                uiThreadHandler.post {
                  result.error("AIDL_ERROR", "AIDL transaction failed", null)
                }
              }
            } catch (e: Exception) {
              Log.e(TAG, "executeAidlTransaction: Exception", e)
              uiThreadHandler.post {
                result.error("AIDL_ERROR", "Exception during AIDL transaction: ${e.message}", null)
              }
            }
          }

          "cancelAidlTransaction" -> {
            Log.d(TAG, "cancelAidlTransaction: Cancelling AIDL transaction")
            try {
              val success = aidlManager?.cancelTransaction() ?: false
              uiThreadHandler.post { result.success(success) }
            } catch (e: Exception) {
              Log.e(TAG, "cancelAidlTransaction: Exception", e)
              uiThreadHandler.post {
                result.error("AIDL_ERROR", "Exception cancelling AIDL transaction: ${e.message}", false)
              }
            }
          }

          "isAidlServiceAvailable" -> {
            Log.d(TAG, "isAidlServiceAvailable: Checking AIDL service availability")
            try {
              // A missing manager and an exception both read as unavailable (false) rather than as
              // an error.
              val available = aidlManager?.isServiceAvailable() ?: false
              uiThreadHandler.post { result.success(available) }
            } catch (e: Exception) {
              Log.e(TAG, "isAidlServiceAvailable: Exception checking availability", e)
              uiThreadHandler.post { result.success(false) }
            }
          }

          "getAidlServiceStatus" -> {
            Log.d(TAG, "getAidlServiceStatus: Getting AIDL service status")
            try {
              // Without a bound manager, Dart receives an empty map instead of an error.
              val status = aidlManager?.getServiceStatus() ?: emptyMap<String, Any>()
              uiThreadHandler.post { result.success(status) }
            } catch (e: Exception) {
              Log.e(TAG, "getAidlServiceStatus: Exception", e)
              uiThreadHandler.post {
                result.error("AIDL_ERROR", "Exception getting AIDL status: ${e.message}", emptyMap<String, Any>())
              }
            }
          }

          else -> {
            Log.w(TAG, "onMethodCall: Unknown method: ${call.method}")
            uiThreadHandler.post { result.notImplemented() }
          }
        }
      } catch (e: Throwable) {
        Log.e(TAG, "onMethodCall: Error executing ${call.method}", e)
        // Cleared here so that a failure inside emvProcessNext, or in any other branch, cannot
        // leave every later call stuck on BUSY.
        isProcessing = false
        uiThreadHandler.post {
          // A missing or invalid argument maps to INVALID_ARGUMENT, and an IllegalStateException
          // maps to INVALID_STATE. Everything else, including native failures such as a missing
          // library (an Error), maps to NATIVE_ERROR.
          val errorCode = when {
            e is IllegalArgumentException -> "INVALID_ARGUMENT"
            e is IllegalStateException -> "INVALID_STATE"
            else -> "NATIVE_ERROR"
          }
          // The details map gives Dart code -1, the message, the stack trace as text and the
          // method name.
          result.error(errorCode, e.message, mapOf(
            "code" to -1,
            "message" to e.message,
            "stackTrace" to e.stackTraceToString(),
            "method" to call.method
          ))
        }
      }
    }
  }

  /**
   * The stream is chosen only by the argument Dart passes when subscribing, "cardEvent" or
   * "emvProcessCallback", not by the channel the subscription arrived on. Listening again with the
   * same identifier replaces the earlier sink.
   */
  override fun onListen(arguments: Any?, events: EventChannel.EventSink?) {
    Log.d(TAG, "onListen: Setting up event listener for: $arguments")
    Log.d(TAG, "onListen: Event sink provided: ${events != null}")

    if (arguments == "cardEvent") {
      cardEventSink = events
      Log.d(TAG, "onListen: Card event sink set up successfully")
    } else if (arguments == "emvProcessCallback") {
      emvProcessCallbackSink = events
      Log.d(TAG, "onListen: EMV process callback sink set up successfully")
    } else {
      Log.w(TAG, "onListen: Unknown event stream identifier: $arguments")
      // An unknown identifier gets an error sent immediately on the sink that was offered, and no
      // sink is stored.
      events?.error("UNAVAILABLE", "Invalid event stream identifier", null)
    }
  }

  /**
   * Clears only the sink matching the identifier; an unknown identifier does nothing.
   */
  override fun onCancel(arguments: Any?) {
    Log.d(TAG, "onCancel: Cancelling event listener for: $arguments")

    if (arguments == "cardEvent") {
      cardEventSink = null
      Log.d(TAG, "onCancel: Card event sink cancelled")
    } else if (arguments == "emvProcessCallback") {
      emvProcessCallbackSink = null
      Log.d(TAG, "onCancel: EMV process callback sink cancelled")
    }
  }

  /**
   * Must run after onAttachedToEngine, since the lateinit channels are used without checks.
   */
  override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
    Log.d(TAG, "onDetachedFromEngine: Cleaning up WizarposSdkPlugin")

    // Raised first, so calls still arriving get SHUTTING_DOWN and a sleeping timeout task does not
    // report after it wakes.
    isShuttingDown = true

    // Clean up channels
    methodChannel.setMethodCallHandler(null)
    cardEventChannel.setStreamHandler(null)
    emvProcessCallbackChannel.setStreamHandler(null)
    isProcessing = false
    isInitialized = false
    applicationContext = null

    // Clean up printer
    wizarposPrinter?.cleanup()
    wizarposPrinter = null

    // Shutdown executor service
    executorService?.apply {
      shutdown()
      try {
        // Waits up to 5 seconds on the platform thread for queued calls to finish, then interrupts
        // the rest. Tasks that never started are dropped, and their results are never posted.
        if (!awaitTermination(5, TimeUnit.SECONDS)) {
          Log.w(TAG, "onDetachedFromEngine: Executor did not terminate gracefully, forcing shutdown")
          shutdownNow()
        }
      } catch (e: InterruptedException) {
        Log.e(TAG, "onDetachedFromEngine: Interrupted while waiting for executor shutdown", e)
        shutdownNow()
      }
    }
    executorService = null

    // unbindService logs and swallows its own failures.
    aidlManager?.unbindService()
    aidlManager = null

    Log.d(TAG, "onDetachedFromEngine: Cleanup completed")
  }

  /**
   * Converts a list of integers from Dart to a ByteArray for native EMV JNI methods.
   */
  private fun toByteArray(integers: ArrayList<Int>): ByteArray {
    // Each Int keeps its low 8 bits through toByte, so 255 becomes -1 and 256 becomes 0. Values
    // outside 0..255 wrap instead of failing, and an empty list gives an empty array.
    Log.d(TAG, "toByteArray: Converting ${integers.size} integers to byte array")
    val result = ByteArray(integers.size)
    for (i in integers.indices) {
      result[i] = integers[i].toByte()
    }
    Log.d(TAG, "toByteArray: Conversion completed successfully")
    return result
  }

  /**
   * Sets up a timeout for card processing operations.
   */
  private fun setupCardProcessingTimeout(timeoutSeconds: Int = 3) {
    // The task runs on the same single-thread executor as the calls, so its sleep starts only
    // after the tasks ahead of it finish, and it delays any tasks queued after it. A timeout is
    // reported on the card event stream, not as a method result.
    Log.d(TAG, "setupCardProcessingTimeout: Setting up ${timeoutSeconds}s timeout for card processing")
    val executor = executorService
    if (executor != null && !isShuttingDown) {
      executor.execute {
        try {
          // Multiplying by 1000L gives milliseconds as a Long; for example, 3 seconds gives 3000
          // ms.
          Thread.sleep(timeoutSeconds * 1000L)
          // The flags are checked again after the sleep, so a transaction that finished in the
          // meantime, or a detach, suppresses the TIMEOUT event.
          if (isProcessing && !isShuttingDown) {
            Log.w(TAG, "setupCardProcessingTimeout: Card processing timeout reached")
            isProcessing = false
            uiThreadHandler.post {
              cardEventSink?.error("TIMEOUT", "Card processing timeout", null)
            }
          }
        } catch (e: InterruptedException) {
          // An interrupt, such as one from shutdownNow during detach, ends the wait without
          // reporting anything.
          Log.d(TAG, "setupCardProcessingTimeout: Timeout cancelled")
        }
      }
    } else {
      Log.w(TAG, "setupCardProcessingTimeout: Cannot set up timeout, executor is null or shutting down")
    }
  }

  /**
   * Safe wrapper for EMV JNI calls with state checks and error handling.
   */
  private fun safeExecuteEmvFunction(functionName: String, requiresInitialization: Boolean = true, executeFunction: () -> Int): Int {
    // Returns -3 when the library is not loaded, -2 when the kernel is not initialized (checked
    // only if requiresInitialization is true), and -1 on an exception. Otherwise the native value
    // is passed through unchanged, so a native -1, -2 or -3 looks identical to these codes.
    Log.d(TAG, "$functionName: Starting $functionName")

    if (!isNativeLibraryLoaded) {
      Log.e(TAG, "$functionName: Native library not loaded, cannot execute $functionName")
      return -3
    }

    if (requiresInitialization && !isInitialized) {
      Log.e(TAG, "$functionName: EMV kernel not loaded, cannot execute $functionName")
      return -2
    }

    // Only Exception is caught here. An Error such as UnsatisfiedLinkError passes through to the
    // Throwable catch in onMethodCall and becomes NATIVE_ERROR.
    return try {
      val result = executeFunction()
      Log.d(TAG, "$functionName: Completed with result: $result")
      result
    } catch (e: Exception) {
      Log.e(TAG, "$functionName: Error during execution", e)
      Log.e(TAG, "$functionName: Exception type: ${e.javaClass.simpleName}")
      Log.e(TAG, "$functionName: Exception message: ${e.message}")
      -1
    }
  }

  /**
   * Safe wrapper for EMV JNI calls that don't return a value.
   */
  private fun safeExecuteEmvVoidFunction(functionName: String, requiresInitialization: Boolean = true, executeFunction: () -> Unit): Int {
    // Uses the same gates and codes as safeExecuteEmvFunction, but success is always the constant
    // 0 because the native call returns nothing.
    Log.d(TAG, "$functionName: Starting $functionName")

    if (!isNativeLibraryLoaded) {
      Log.e(TAG, "$functionName: Native library not loaded, cannot execute $functionName")
      return -3
    }

    if (requiresInitialization && !isInitialized) {
      Log.e(TAG, "$functionName: EMV kernel not loaded, cannot execute $functionName")
      return -2
    }

    return try {
      executeFunction()
      Log.d(TAG, "$functionName: Completed successfully")
      0
    } catch (e: Exception) {
      Log.e(TAG, "$functionName: Error during execution", e)
      Log.e(TAG, "$functionName: Exception type: ${e.javaClass.simpleName}")
      Log.e(TAG, "$functionName: Exception message: ${e.message}")
      -1
    }
  }

  /**
   * Safe wrapper for EMV JNI calls that return generic types.
   */
  private fun <T> safeExecuteEmvGenericFunction(functionName: String, requiresInitialization: Boolean = true, executeFunction: () -> T): T? {
    // Every failure path returns null, so callers cannot tell not-loaded, not-initialized and an
    // exception apart. A native result that is itself null looks the same as a failure.
    Log.d(TAG, "$functionName: Starting $functionName")

    if (!isNativeLibraryLoaded) {
      Log.e(TAG, "$functionName: Native library not loaded, cannot execute $functionName")
      return null
    }

    if (requiresInitialization && !isInitialized) {
      Log.e(TAG, "$functionName: EMV kernel not loaded, cannot execute $functionName")
      return null
    }

    return try {
      val result = executeFunction()
      Log.d(TAG, "$functionName: Completed successfully")
      result
    } catch (e: Exception) {
      Log.e(TAG, "$functionName: Error during execution", e)
      Log.e(TAG, "$functionName: Exception type: ${e.javaClass.simpleName}")
      Log.e(TAG, "$functionName: Exception message: ${e.message}")
      null
    }
  }

  /**
   * Create AIDL request from Flutter map data
   */
  private fun createAidlRequestFromMap(data: Map<String, Any>): GlobalAidlRequest {
    // Each field is read with as?, so a missing key or a value of the wrong type, such as a number
    // for transAmount, falls back to the default instead of throwing. The defaults are empty
    // strings, except callerName "SampleTill", currencyCode "840", enableReceipt true,
    // skipConfirmProcedure true and skipUI false.
    return GlobalAidlRequest().apply {
      setTransType(data["transType"] as? String ?: "")
      setTransScheme(data["transScheme"] as? String ?: "")
      setCallerName(data["callerName"] as? String ?: "SampleTill")
      setTransIndexCode(data["transIndexCode"] as? String ?: "")
      setTransAmount(data["transAmount"] as? String ?: "")
      setOtherAmount(data["otherAmount"] as? String ?: "")
      setTipAmount(data["tipAmount"] as? String ?: "")
      setCurrencyCode(data["currencyCode"] as? String ?: "840")
      setReqTransDate(data["reqTransDate"] as? String ?: "")
      setReqTransTime(data["reqTransTime"] as? String ?: "")
      setOriTransIndexCode(data["oriTransIndexCode"] as? String ?: "")
      setOriTraceNum(data["oriTraceNum"] as? String ?: "")
      setOriInvoiceNum(data["oriInvoiceNum"] as? String ?: "")
      setOriTransId(data["oriTransId"] as? String ?: "")
      setOriRrn(data["oriRrn"] as? String ?: "")
      setEnableReceipt(data["enableReceipt"] as? Boolean ?: true)
      setAppendingReceiptInfo(data["appendingReceiptInfo"] as? String ?: "")
      setSkipConfirmProcedure(data["skipConfirmProcedure"] as? Boolean ?: true)
      setSkipUI(data["skipUI"] as? Boolean ?: false)
    }
  }

  /**
   * Convert AIDL response to Flutter map
   */
  private fun convertAidlResponseToMap(response: GlobalAidlResponse): Map<String, Any?> {
    // Nullable string getters become empty strings, so Dart never sees null for them. transResult
    // and entryMode are passed through as returned, with no fallback, which is why the map's value
    // type is Any?.
    return mapOf(
      "transType" to (response.getTransType() ?: ""),
      "transScheme" to (response.getTransScheme() ?: ""),
      "callerName" to (response.getCallerName() ?: ""),
      "transIndexCode" to (response.getTransIndexCode() ?: ""),
      "transResult" to response.getTransResult(),
      "respCode" to (response.getRespCode() ?: ""),
      "respDesc" to (response.getRespDesc() ?: ""),
      "cardNum" to (response.getCardNum() ?: ""),
      "entryMode" to response.getEntryMode(),
      "expiryDate" to (response.getExpiryDate() ?: ""),
      "cardBrand" to (response.getCardBrand() ?: ""),
      "transAmount" to (response.getTransAmount() ?: ""),
      "otherAmount" to (response.getOtherAmount() ?: ""),
      "tipAmount" to (response.getTipAmount() ?: ""),
      "balance" to (response.getBalance() ?: ""),
      "currencyCode" to (response.getCurrencyCode() ?: ""),
      "transDate" to (response.getTransDate() ?: ""),
      "transTime" to (response.getTransTime() ?: ""),
      "mid" to (response.getMID() ?: ""),
      "tid" to (response.getTID() ?: ""),
      "merchantName" to (response.getMerchantName() ?: ""),
      "merchantAddress" to (response.getMerchantAddress() ?: ""),
      "traceNum" to (response.getTraceNum() ?: ""),
      "transId" to (response.getTransID() ?: ""),
      "invoiceNum" to (response.getInvoiceNum() ?: ""),
      "rrn" to (response.getRRN() ?: ""),
      "authCode" to (response.getAuthCode() ?: ""),
      "oriTransIndexCode" to (response.getOriTransIndexCode() ?: ""),
      "oriInvoiceNum" to (response.getOriInvoiceNum() ?: ""),
      "oriTransId" to (response.getOriTransId() ?: ""),
      "oriRrn" to (response.getOriRrn() ?: ""),
      "emvAid" to (response.getEmvAid() ?: ""),
      "emvAppName" to (response.getEmvAppName() ?: ""),
      "emvCryptogram" to (response.getEmvCryptogram() ?: ""),
      "emvTvr" to (response.getEmvTVR() ?: "")
    )
  }
}
