/*
 * Bridges a Flutter app to a payment SDK, a receipt printer and an optional Flutter view on a
 * second display. Method-channel calls are checked for an attached activity and an SdkHandler, and
 * their arguments are read with defaults. The work is then passed to SdkHandler or ValorPrinter,
 * which answer through the same Result. The SdkHandler is built, and its service started, only
 * when the host app's build flavor reads as valor. The second screen runs on its own cached
 * FlutterEngine, and its last config is kept so that an activity stop tears it down and the next
 * start shows it again.
 */
package com.selrivel.valor_plugin

import android.content.Context
import android.graphics.BitmapFactory
import android.graphics.Paint
import android.hardware.display.DisplayManager
import android.os.Build
import android.util.Log
import android.view.Display

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel

/**
 * Channels and the engine reference live from engine attach to engine detach. Activity-bound state
 * (activity, primaryActivity, sdkHandler and the observed activity) is set and cleared by the
 * ActivityAware callbacks.
 */
class ValorPlugin: FlutterPlugin, MethodChannel.MethodCallHandler, ActivityAware {
    private lateinit var channel: MethodChannel
    private lateinit var eventChannel: EventChannel
    /**
     * Non-null only between the stream's onListen and onCancel. While it is null,
     * uploadOfflineTransactions is refused with NO_EVENT_SINK.
     */
    private var eventSink: EventChannel.EventSink? = null
    /**
     * The activity handed to SdkHandler and used for the display lookup. setActivity may point it
     * away from primaryActivity, and teardownSecondScreen points it back.
     */
    private var activity: FragmentActivity? = null
    private var applicationContext: Context? = null
    /**
     * The activity given by the Flutter binding. Only this one gets the lifecycle observer, and
     * restoreSecondScreenIfNeeded prefers it over activity.
     */
    private var primaryActivity: FragmentActivity? = null
    /**
     * Null until a valor-flavor activity attaches or setActivity runs, and cleared on activity
     * detach. While it is null, every method call fails with INIT_ERROR.
     */
    private var sdkHandler: SdkHandler? = null
    private var secondScreenPresentation: SecondScreenPresentation? = null
    /**
     * The plugin's own engine; teardownSecondScreen does not destroy a cached engine that is this
     * one.
     */
    private var flutterEngine: FlutterEngine? = null
    /**
     * Kept across a pause so the second screen can be rebuilt on start, and cleared only by a
     * teardown with clearState. Its engineId also picks which cached engine teardown destroys.
     */
    private var lastSecondScreenConfig: SecondScreenConfig? = null
    /**
     * Set only when a stop tears down a live second screen, so a screen that was not showing is
     * not brought back on start.
     */
    private var shouldRestoreSecondScreen = false
    /**
     * Tracked by identity so the observer sits on one activity at a time and is never added twice.
     */
    private var lifecycleObserverRegisteredActivity: FragmentActivity? = null

    /**
     * Ties the second screen to the visible lifetime of the observed activity: stop hides it, and
     * start shows it again from lastSecondScreenConfig.
     */
    private val activityLifecycleObserver = object : DefaultLifecycleObserver {
        override fun onStop(owner: LifecycleOwner) {
            pauseSecondScreenIfNeeded()
        }

        override fun onStart(owner: LifecycleOwner) {
            restoreSecondScreenIfNeeded()
        }
    }

    private val valorPrinter = ValorPrinter()
    /**
     * Nothing activity-related happens here, so every method call still fails with INIT_ERROR
     * until an activity attaches.
     */
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        flutterEngine = flutterPluginBinding.flutterEngine
        applicationContext = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, CHANNEL)
        eventChannel = EventChannel(flutterPluginBinding.binaryMessenger, EVENTS_CHANNEL)

        channel.setMethodCallHandler(this)
        eventChannel.setStreamHandler(object : EventChannel.StreamHandler {
            override fun onListen(arguments: Any?, events: EventChannel.EventSink) {
                eventSink = events
            }

            override fun onCancel(arguments: Any?) {
                eventSink = null
            }
        })
        
        logD("onAttachedToEngine")
    }

    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // Uses clearState so the saved config is dropped too, and no restore can follow once the
        // plugin leaves the engine.
        removeSecondScreen()
        channel.setMethodCallHandler(null)
        eventChannel.setStreamHandler(null)
        logD("onDetachedFromEngine")
    }

    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // A non-Fragment activity casts to null, which removes the observer and skips SDK setup.
        attachToActivity(binding.activity as? FragmentActivity)
    }

    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        attachToActivity(binding.activity as? FragmentActivity)
    }

    override fun onDetachedFromActivityForConfigChanges() {
        // Both detach paths drop the activity and SdkHandler; after a config change
        // onReattachedToActivityForConfigChanges builds a fresh SdkHandler.
        detachFromActivity()
    }

    override fun onDetachedFromActivity() {
        detachFromActivity()
    }

    /**
     * Sets both activity fields to the same activity and moves the observer to it. A new
     * SdkHandler is built only for the valor flavor; otherwise sdkHandler is left as it was, which
     * after a detach is null.
     */
    private fun attachToActivity(newActivity: FragmentActivity?) {
        activity = newActivity
        primaryActivity = newActivity
        registerActivityLifecycleObserver(newActivity)
        if (isValorFlavor() && newActivity != null) {
            initSdkForActivity(newActivity)
        } else {
            logI("Skipping SDK init: flavor=${readAppFlavor()}")
        }
    }

    /**
     * Leaves lastSecondScreenConfig and any shown presentation untouched; only engine detach
     * removes those.
     */
    private fun detachFromActivity() {
        unregisterActivityLifecycleObserver()
        activity = null
        primaryActivity = null
        sdkHandler = null
    }

    /**
     * Every method, printer ones included, needs both an activity and an SdkHandler. Both are read
     * once into locals, so the check and the calls below see the same values.
     */
    override fun onMethodCall(call: MethodCall, result: MethodChannel.Result) {
        val currentActivity = activity
        val handler = sdkHandler
        if (currentActivity == null || handler == null) {
            result.error("INIT_ERROR", "SdkHandler or Activity not initialized", null)
            return
        }
        // Only NullPointerException is caught here; any other exception from a handler leaves this
        // method.
        try {

            when (call.method) {
                "getPlatformVersion" -> result.success("Android ${Build.VERSION.RELEASE}")
                "showSecondScreen" -> {
                    if (flutterEngine == null) {
                        result.error("INIT_ERROR", "FlutterEngine is not initialized", null)
                        return
                    }
                    val routeName = call.argument<String>("routeName") ?: "/default"
                    val engineId = call.argument<String>("engineId") ?: "main-engine"
                    val entryPoint = call.argument<String>("entryPoint") ?: "main"
                    // displayIndex indexes DisplayManager.displays. The success reply below is
                    // sent once showSecondScreen returns, whether or not a presentation was shown.
                    val displayIndex: Int = call.argument<Int>("displayIndex") ?: 0
                    showSecondScreen(currentActivity, engineId, routeName, entryPoint, displayIndex)
                    result.success("Second screen displayed with route: $routeName")
                }
                "removeSecondScreen" -> {
                    removeSecondScreen()
                    result.success("Second screen removed")
                }

                // SDK service
                "startSdkService" -> {
                    handler.startSdkService(result)
                }

                "setMaxOfflineCount" -> {
                    // 150 is used when count is absent, the same default parseUploadArgs gives
                    // maxOfflineCount.
                    val count = call.argument<Int>("count") ?: 150
                    handler.setMaxOfflineCount(result, count)
                }

                "loadConfig" -> {
                    handler.loadConfig(result)
                }

                "startTransaction" -> {
                    // The whole arguments map goes to SdkHandler; a call whose arguments are not a
                    // map is answered with an error before the handler runs.
                    val arguments = call.arguments as? Map<String, Any?> ?:
                    return result.error("INVALID_ARGUMENTS", "Transaction data is required", null)
                    handler.startTransaction(arguments, result)
                }

                "uploadOfflineTransactions" -> {
                    val args = call.arguments as? Map<String, Any?> ?:
                    return result.error("INVALID_ARGUMENTS", "Arguments map is required", null)
                    // Either spelling of each key is accepted, as parseUploadArgs shows. The raw
                    // map is sent back as error details.
                    val uploadArgs = parseUploadArgs(args) ?: return result.error("INVALID_ARGUMENTS", "Missing or invalid required arguments: epiId/epi, serverIp/txnServerIP, serverPort/txnServerPort", args)
                    // Upload progress is pushed through this sink, so the upload starts only while
                    // Dart listens on EVENTS_CHANNEL.
                    val currentEventSink = eventSink ?: return result.error("NO_EVENT_SINK", "Event sink not available", null)
                    handler.uploadOfflineTransactions(result, uploadArgs.epi, uploadArgs.serverIp, uploadArgs.serverPort, uploadArgs.maxOfflineCount, currentEventSink)
                }

                "getEPI" -> {
                    val serialNo = call.argument<String>("serialNo")
                    val isvKey = call.argument<String>("isvKey")
                    val requestUrl = call.argument<String>("requestUrl")
                    // Blank strings are refused like missing ones; only the timeout has a default,
                    // 30.
                    val responseTimeout = call.argument<Int>("responseTimeout") ?: 30
                    
                    if (serialNo.isNullOrBlank() || isvKey.isNullOrBlank() || requestUrl.isNullOrBlank()) {
                        result.error("INVALID_ARGUMENTS", "serialNo, isvKey, and requestUrl are required", null)
                        return
                    }
                    handler.getEPI(result, serialNo, isvKey, requestUrl, responseTimeout)
                }

                "downloadRKI" -> {
                    val args = call.arguments as? Map<String, Any?>
                    // Unlike the other map reads, a missing map is allowed here, and both keyGroup
                    // and mode then take their defaults.
                    val keyGroup = (args?.get("keyGroup") as? String) ?: "Valor"
                    val mode = (args?.get("mode") as? Int) ?: 1
                    handler.downloadRKI(keyGroup, mode, result)
                }

                "fetchPerformTxn" -> {
                    val args = call.arguments as? Map<String, Any?>
                        ?: return result.error("INVALID_ARGUMENTS", "Fetch input data is required", null)
                    handler.fetchPerformTxn(args, result)
                }

                "getOnlinePin" -> {
                    // The Dart keys processorIndex, pan and timeout default to 0, "" and 60.
                    val processorIndex = call.argument<Int>("processorIndex") ?: 0
                    val pan = call.argument<String>("pan") ?: ""
                    val timeout = call.argument<Int>("timeout") ?: 60
                    handler.getOnlinePin(processorIndex, pan, timeout, result)
                }

                "settlement" -> {
                    val args = call.arguments as? Map<String, Any?>
                        ?: return result.error("INVALID_ARGUMENTS", "Fetch input data is required", null)
                    handler.settlement(args, result)
                }

                "performTransaction" -> handler.performTransaction(call, result)

                "getOfflineTransactionList" -> {
                    val epi = call.argument<String>("epi")
                    if (epi.isNullOrBlank()) return result.error("INVALID_ARGUMENTS", "EPI is required", null)
                    handler.getOfflineTransactionList(result, epi)
                }

                "deleteOfflineTransaction" -> {
                    // A missing offlineTxnId is passed on as 0 rather than refused.
                    val offlineTxnId = call.argument<Int>("offlineTxnId") ?: 0
                    handler.deleteOfflineTransaction(result, offlineTxnId)
                }

                "getDeviceinfo" -> handler.getDeviceinfo(result)
                "cancelTransaction" -> handler.cancelTransaction(result)
                "initializeSdk" -> {
                    // The Dart key giftCardType is read into providerId and defaults to 0.
                    val providerId = call.argument<Int>("giftCardType") ?: 0
                    handler.initializeSdk(result, providerId)
                }

                // Printer operations
                "openCashDrawer" -> valorPrinter.openCashDrawer(result)
                "initPrinter" -> valorPrinter.initPrinter(result)
                "drawText" -> {
                    val text = call.argument<String>("text") ?: ""
                    // textSize is read as a Dart double and narrowed to Float; 16 is the default
                    // size for every draw call.
                    val fontSize = call.argument<Double>("textSize")?.toFloat() ?: 16f
                    val bold = call.argument<Boolean>("bold") ?: false
                    // parseAlign maps null and any value other than center or right to LEFT.
                    val align = parseAlign(call.argument<String>("align"))
                    valorPrinter.drawText(text, fontSize, bold, align, result)
                }
                "drawTextOffset" -> {
                    val offset = call.argument<Double>("offsetY")?.toFloat() ?: 0f
                    val text = call.argument<String>("text")
                    val fontSize = call.argument<Double>("textSize")?.toFloat() ?: 16f
                    val bold = call.argument<Boolean>("bold") ?: false
                    val align = parseAlign(call.argument<String>("align"))
                    valorPrinter.drawTextOffset(offset, text, fontSize, bold, align, result)
                }
                "drawTwoText" -> {
                    val leftText = call.argument<String>("leftText")
                    val rightText = call.argument<String>("rightText")
                    val fontSize = call.argument<Double>("textSize")?.toFloat() ?: 16f
                    val bold = call.argument<Boolean>("bold") ?: false
                    valorPrinter.drawTwoText(leftText, rightText, fontSize, bold, result)
                }
                "drawThreeText" -> {
                    val leftText = call.argument<String>("leftText")
                    val centerText = call.argument<String>("centerText")
                    val rightText = call.argument<String>("rightText")
                    val fontSize = call.argument<Double>("textSize")?.toFloat() ?: 16f
                    val bold = call.argument<Boolean>("bold") ?: false
                    valorPrinter.drawThreeText(leftText, centerText, rightText, fontSize, bold, result)
                }
                "drawMultiText" -> {
                    // The lists become a primitive array and a typed array; either is null when
                    // its key is absent and is passed on as null.
                    val percents = call.argument<List<Int>>("percents")?.toIntArray()
                    val texts = call.argument<List<String>>("texts")?.toTypedArray()
                    val fontSize = call.argument<Double>("textSize")?.toFloat() ?: 16f
                    val bold = call.argument<Boolean>("bold") ?: false
                    valorPrinter.drawMultiText(percents, texts, fontSize, bold, result)
                }
                "drawReverseText" -> {
                    val text = call.argument<String>("text")
                    val fontSize = call.argument<Double>("textSize")?.toFloat() ?: 16f
                    val bold = call.argument<Boolean>("bold") ?: false
                    val align = parseAlign(call.argument<String>("align"))
                    valorPrinter.drawReverseText(text, fontSize, bold, align, result)
                }
                "drawImage" -> {
                    val bytes : ByteArray? = call.argument<ByteArray>("image")
                    // With no bytes the length is 0. decodeByteArray returns null for data it
                    // cannot decode, so drawImage may receive a null bitmap.
                    val bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes?.size ?: 0)
                    valorPrinter.drawImage(bitmap, result)
                }
                "feedPaper" -> {
                    // A missing height feeds 0.
                    val height = call.argument<Double>("height")?.toFloat() ?: 0f
                    valorPrinter.feedPaper(height, result)
                }
                "startPrint" -> valorPrinter.print(result)
                else -> result.notImplemented()
            }
        } catch (e: NullPointerException) {
            Log.e(TAG, "NullPointerException: ${e.message}", e)
            result.error("NULL_POINTER", "A null value was encountered", null)
        }
    }

    /**
     * Points the SDK at another activity and always builds a fresh SdkHandler for it. The observer
     * moves only when the activity is primaryActivity, so it stays on the main activity.
     */
    fun setActivity(newActivity: FragmentActivity) {
        activity = newActivity
        if (newActivity == primaryActivity) {
            registerActivityLifecycleObserver(newActivity)
        }
        initSdkForActivity(newActivity)
        logD("SdkHandler updated with new activity: ${newActivity::class.java.simpleName}")
    }

    private fun showSecondScreen(
        activity: FragmentActivity,
        engineId: String,
        routeName: String,
        entryPoint: String,
        displayIndex: Int,
    ) {

        // Nothing is shown unless an SdkHandler exists.
        if (sdkHandler == null) {
            Log.e(TAG, "Activity or sdkHandler is not initialized.")
            return
        }
        val displayManager = activity.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
        val displays: Array<Display> = displayManager.displays
        // The config is built before the display check but stored only after a presentation shows,
        // so a failed attempt keeps the previous config.
        val config = SecondScreenConfig(
            engineId = engineId,
            routeName = routeName,
            entryPoint = entryPoint,
            displayIndex = displayIndex
        )
        
        if (displayIndex >= displays.size) {
            Log.e("SecondScreen", "No secondary display found.")
            return
        }
        // Teardown runs while lastSecondScreenConfig still names the old engine, so it is the old
        // engine that gets destroyed, not the one about to be made. With the same engineId, the
        // old engine is destroyed and a new one is built below.
        if (secondScreenPresentation != null) {
            teardownSecondScreen(clearState = false)
        }
        val appContext = activity.applicationContext
        // An engineId already in the cache returns that engine, and routeName and entryPoint are
        // then ignored.
        val engine = createFlutterEngine(routeName, engineId, entryPoint, appContext)
        if (engine == null) {
            Log.e("SecondScreen", "Failed to create and cache Flutter engine.")
            return
        }
        val targetDisplay = displays[displayIndex]
        // The presentation gets the application context and the chosen display; the activity is
        // passed on as well.
        secondScreenPresentation = SecondScreenPresentation(appContext, targetDisplay, engineId, activity).also {
            it.show()
        }
        lastSecondScreenConfig = config
        // Cleared here too, so a successful show by either path ends any pending restore.
        shouldRestoreSecondScreen = false
        Log.i("SecondScreen", "Second screen displayed successfully.")
    }

    private fun removeSecondScreen() {
        teardownSecondScreen(clearState = true)
    }

    /**
     * Called on stop. The flag is set only when a screen is live, and the config is kept for
     * restoreSecondScreenIfNeeded.
     */
    private fun pauseSecondScreenIfNeeded() {
        if (secondScreenPresentation != null) {
            shouldRestoreSecondScreen = true
            teardownSecondScreen(clearState = false)
        }
    }

    /**
     * Trace: a screen shows on index 1, then the activity stops, so pause sets the flag and tears
     * down. On start the flag is true and no presentation exists, so the saved config is replayed.
     * The flag is cleared before showing, so if display 1 is gone by then, the attempt fails and
     * no further restore is tried.
     */
    private fun restoreSecondScreenIfNeeded() {
        if (!shouldRestoreSecondScreen || secondScreenPresentation != null) {
            return
        }

        val config = lastSecondScreenConfig ?: return
        val targetActivity = primaryActivity ?: activity ?: return
        shouldRestoreSecondScreen = false
        showSecondScreen(
            activity = targetActivity,
            engineId = config.engineId,
            routeName = config.routeName,
            entryPoint = config.entryPoint,
            displayIndex = config.displayIndex,
        )
    }

    /**
     * Looks up the engine named by the saved config, dismisses the presentation, then destroys and
     * uncaches that engine unless it is the plugin's own. It then hands the SDK back to
     * primaryActivity and, with clearState, also forgets the config and the restore flag.
     */
    private fun teardownSecondScreen(clearState: Boolean) {
        Log.i("SecondScreen", "Hide SecondScreen $secondScreenPresentation (clearState=$clearState)")
        try {
            val cache = FlutterEngineCache.getInstance()
            // DEFAULT_ENGINE_ID is looked up only when no config is saved.
            val engineId = lastSecondScreenConfig?.engineId ?: DEFAULT_ENGINE_ID
            val engineToRemove = cache.get(engineId)
            // The engine is fetched before the presentation is dismissed and destroyed only after
            // it, so the view goes away before its engine.
            secondScreenPresentation?.dismiss()
            secondScreenPresentation = null
            // The plugin's own engine runs the app's main Dart side, so a cached engine identical
            // to it is only dismissed, never destroyed.
            if (engineToRemove != null && engineToRemove != flutterEngine) {
                engineToRemove.destroy()
                cache.remove(engineId)
            }

            // setActivity rebuilds SdkHandler for primaryActivity, so after teardown the SDK is
            // bound to the main activity again.
            if (primaryActivity != null && activity != primaryActivity) {
                logD("Restoring primary activity context after second screen teardown")
                setActivity(primaryActivity!!)
            }

            if (clearState) {
                lastSecondScreenConfig = null
                shouldRestoreSecondScreen = false
            }
        } catch (e: Exception) {
            // A failure is only logged; the flags are then left as they were if the exception came
            // before the clearState step.
            Log.e("SecondScreen", "Failed to hide second screen", e)
        }
    }

    private fun registerActivityLifecycleObserver(target: FragmentActivity?) {
        // Identity comparison, so passing the already-registered activity is a no-op, and so is
        // passing null when none is registered.
        if (lifecycleObserverRegisteredActivity === target) {
            return
        }

        // The observer is removed from the old activity first, so it never gets events from two
        // activities.
        lifecycleObserverRegisteredActivity?.lifecycle?.removeObserver(activityLifecycleObserver)
        target?.lifecycle?.addObserver(activityLifecycleObserver)
        lifecycleObserverRegisteredActivity = target
    }

    private fun unregisterActivityLifecycleObserver() {
        lifecycleObserverRegisteredActivity?.lifecycle?.removeObserver(activityLifecycleObserver)
        lifecycleObserverRegisteredActivity = null
    }

    /**
     * Case-insensitive: "center", "Center" and "CENTER" all give CENTER.
     */
    private fun parseAlign(align: String?): Paint.Align {
        return when (align?.uppercase()) {
            "CENTER" -> Paint.Align.CENTER
            "RIGHT" -> Paint.Align.RIGHT
            else -> Paint.Align.LEFT
        }
    }

    /**
     * Keys come in two spellings, and epiId, serverIp and serverPort win when both are present.
     * Example: epi 12 and txnServerPort "9000", plus a serverIp, give epi "12", port 9000 and
     * maxOfflineCount 150. A port of "90x" parses to null, and the whole result is then null.
     */
    private fun parseUploadArgs(args: Map<String, Any?>): UploadArgs? {
        val epi = (args["epiId"] ?: args["epi"])?.toString()
        val serverIp = (args["serverIp"] ?: args["txnServerIP"])?.toString()
        val serverPort = when (val portValue = args["serverPort"] ?: args["txnServerPort"]) {
            is Int -> portValue
            is Long -> portValue.toInt()
            is String -> portValue.toIntOrNull()
            else -> null
        }
        // An Int, a Long or a numeric String is accepted; anything else, including a missing key,
        // falls back to 150.
        val maxOfflineCount = when (val value = args["maxOfflineCount"]) {
            is Int -> value
            is Long -> value.toInt()
            is String -> value.toIntOrNull()
            else -> null
        } ?: 150

        if (epi.isNullOrBlank() || serverIp.isNullOrBlank() || serverPort == null) {
            return null
        }

        return UploadArgs(epi, serverIp, serverPort, maxOfflineCount)
    }

    /**
     * Reuses the cached engine for engineId as it stands. A new engine gets its initial route,
     * runs the Dart function named entryPoint from the app bundle, is marked resumed and is cached
     * under engineId.
     */
    private fun createFlutterEngine(routeName: String, engineId: String, entryPoint: String, ctx: Context): FlutterEngine {
        val engineCache = FlutterEngineCache.getInstance()
        var flutterEngine = engineCache.get(engineId)
        if (flutterEngine != null) return flutterEngine

        // Instantiate a FlutterEngine.
        flutterEngine = FlutterEngine(ctx)

        // Route the engine opens with
        flutterEngine.navigationChannel.setInitialRoute(routeName)

        // Start executing Dart code to pre-warm the FlutterEngine.
        val flutterLoader = FlutterInjector.instance().flutterLoader()
        // The loader is started before findAppBundlePath, which reads from the initialised loader.
        flutterLoader.startInitialization(ctx)
        val appBundlePath = flutterLoader.findAppBundlePath()
        val secondScreenEntrypoint = DartExecutor.DartEntrypoint(appBundlePath, entryPoint)

        flutterEngine.dartExecutor.executeDartEntrypoint(secondScreenEntrypoint)
        // The engine is marked resumed because no activity lifecycle drives it.
        flutterEngine.lifecycleChannel.appIsResumed()

        // Cache the FlutterEngine to be used by SecondScreenPresentation
        FlutterEngineCache.getInstance().put(engineId, flutterEngine)
        return flutterEngine
    }

    /**
     * Replaces any earlier SdkHandler, starts its service and, only on success, loads its config.
     * Both steps report to the log alone, since no Dart caller waits on them.
     */
    private fun initSdkForActivity(act: FragmentActivity) {
        sdkHandler = SdkHandler(act)
        try {
            sdkHandler?.startSdkService(object : MethodChannel.Result {
                override fun success(result: Any?) {
                    // sdkHandler is read when the callback fires, so a handler that replaced this
                    // one in the meantime is the one that loads config.
                    sdkHandler?.loadConfig(object : MethodChannel.Result {
                        override fun success(result: Any?) {}

                        override fun error(
                            errorCode: String,
                            errorMessage: String?,
                            errorDetails: Any?
                        ) {
                            Log.e(TAG, "Failed to load config: $errorMessage")
                        }

                        override fun notImplemented() {}
                    })
                }

                override fun error(
                    errorCode: String,
                    errorMessage: String?,
                    errorDetails: Any?
                ) {
                    Log.e(TAG, "Failed to start SDK service: $errorMessage")
                }

                override fun notImplemented() {}
            })
        } catch (e: Exception) {
            Log.e(TAG, "Error initializing SDK: ${e.message}")
        }
    }

    private fun logD(message: String): Int = Log.d(TAG, message)
    private fun logI(message: String): Int = Log.i(TAG, message)

    /**
     * A null flavor, from a failed read, counts as not valor.
     */
    private fun isValorFlavor(): Boolean = readAppFlavor() == "valor"

    /**
     * Reads the host app's BuildConfig.FLAVOR through reflection. The field is static, so it is
     * read with a null receiver; any failure is logged and gives null.
     */
    private fun readAppFlavor(): String? {
        return try {
            val buildConfig = Class.forName("com.selrivel.pos.BuildConfig")
            buildConfig.getField("FLAVOR")[null] as? String
        } catch (e: ClassNotFoundException) {
            Log.e(TAG, "BuildConfig not found", e)
            null
        } catch (e: Exception) {
            Log.e(TAG, "Failed reading FLAVOR", e)
            null
        }
    }

    /**
     * The channel names must match the ones the Dart side opens. DEFAULT_ENGINE_ID is used only
     * when teardown has no saved config.
     */
    companion object {
        private const val CHANNEL = "valor_plugin"
        private const val EVENTS_CHANNEL = "valor_plugin/offline_transaction_events"
        private const val DEFAULT_ENGINE_ID = "valor.second-screen.engine-id"
        private const val TAG = "ValorPlugin"
        private const val SECOND_SCREEN_TAG = "SecondScreen"
    }

    /**
     * Holds upload arguments after parseUploadArgs has checked them, so no field is null.
     */
    private data class UploadArgs(
        val epi: String,
        val serverIp: String,
        val serverPort: Int,
        val maxOfflineCount: Int
    )

    /**
     * Holds what is needed to rebuild the second screen after a pause: the cached engine id, its
     * route, its Dart entry point and its display index.
     */
    private data class SecondScreenConfig(
        val engineId: String,
        val routeName: String,
        val entryPoint: String,
        val displayIndex: Int
    )
}
