/*
 * Bridges a Flutter method channel to Android display handling. Dart calls arrive in onMethodCall,
 * which needs an attached FragmentActivity and lazily builds a DualScreenManager around it to
 * show, close or query a second screen, while display counts come straight from the system
 * DisplayManager. The engine and activity lifecycle callbacks set and clear the shared activity
 * and manager fields. A full detach closes any second screen and drops the manager, so the next
 * call builds a new one.
 */
package com.selrivel.dual_screen_plugin

import android.content.Context
import android.util.Log
import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.engine.plugins.FlutterPlugin
import io.flutter.embedding.engine.plugins.activity.ActivityAware
import io.flutter.embedding.engine.plugins.activity.ActivityPluginBinding
import io.flutter.plugin.common.MethodCall
import io.flutter.plugin.common.MethodChannel
import io.flutter.plugin.common.MethodChannel.MethodCallHandler
import io.flutter.plugin.common.MethodChannel.Result

/**
 * Minimalistic DualScreen Plugin for Flutter
 */
class DualScreenPlugin: FlutterPlugin, MethodCallHandler, ActivityAware {
    
    companion object {
        /**
         * Must match the channel name the Dart side opens, or calls never reach this handler.
         */
        private const val CHANNEL_NAME = "dual_screen_plugin"
        private const val TAG = "DualScreenPlugin"
    }
    
    /**
     * Set only in onAttachedToEngine, and read again in onDetachedFromEngine.
     */
    private lateinit var channel: MethodChannel
    /**
     * Null until an activity attaches, after a full activity detach, or when the host activity is
     * not a FragmentActivity.
     */
    private var activity: FragmentActivity? = null
    private var dualScreenManager: DualScreenManager? = null
    private var applicationContext: Context? = null
    
    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        applicationContext = flutterPluginBinding.applicationContext
        channel = MethodChannel(flutterPluginBinding.binaryMessenger, CHANNEL_NAME)
        channel.setMethodCallHandler(this)
        Log.d(TAG, "DualScreenPlugin attached to engine")
    }
    
    override fun onMethodCall(call: MethodCall, result: Result) {
        Log.d(TAG, "Method called: ${call.method}")
        
        // Read into a local once, so the null check and the uses below all see the same activity.
        val currentActivity = activity
        if (currentActivity == null) {
            Log.e(TAG, "Activity is not available")
            result.error("NO_ACTIVITY", "Activity is not available", null)
            return
        }
        
        // The manager is created on the first call that has an activity, and it is bound to that
        // activity until a full detach clears it.
        if (dualScreenManager == null) {
            Log.d(TAG, "Creating DualScreenManager")
            dualScreenManager = DualScreenManager(currentActivity)
        }

        try {
            when (call.method) {
                "showSecondScreen" -> {
                    // If the argument is missing or null, the entry point falls back to "main".
                    val entryPoint = call.argument<String>("entryPoint") ?: "main"
                    Log.d(TAG, "showSecondScreen called with entryPoint: $entryPoint")
                    
                    // The manager returns false rather than throwing when showing fails, which
                    // maps to SHOW_FAILED and not PLUGIN_ERROR.
                    val success = dualScreenManager!!.showSecondScreen(entryPoint)
                    if (success) {
                        Log.d(TAG, "showSecondScreen completed successfully")
                        result.success("Second screen displayed successfully")
                    } else {
                        Log.e(TAG, "Failed to show second screen")
                        result.error("SHOW_FAILED", "Failed to show second screen", null)
                    }
                }
                
                "closeSecondScreen" -> {
                    dualScreenManager!!.closeSecondScreen()
                    result.success("Second screen closed successfully")
                }
                
                "isSecondScreenShown" -> {
                    result.success(dualScreenManager!!.isSecondScreenShown())
                }
                
                "hasMultipleDisplays" -> {
                    val displayManager = currentActivity.getSystemService(android.content.Context.DISPLAY_SERVICE) as android.hardware.display.DisplayManager
                    // One display gives false and two give true, since the test is strictly more
                    // than one.
                    val hasMultiple = displayManager.displays.size > 1
                    Log.d(TAG, "Has multiple displays: $hasMultiple")
                    result.success(hasMultiple)
                }
                
                "getDisplayCount" -> {
                    val displayManager = currentActivity.getSystemService(android.content.Context.DISPLAY_SERVICE) as android.hardware.display.DisplayManager
                    val displayCount = displayManager.displays.size
                    Log.d(TAG, "Display count: $displayCount")
                    result.success(displayCount)
                }
                
                else -> {
                    result.notImplemented()
                }
            }
        } catch (e: Exception) {
            Log.e(TAG, "Error in method call: ${call.method}", e)
            result.error("PLUGIN_ERROR", e.message, null)
        }
    }
    
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // The handler is removed before teardown, so no new call can recreate the manager while it
        // is being closed.
        channel.setMethodCallHandler(null)
        dualScreenManager?.closeSecondScreen()
        dualScreenManager = null
        Log.d(TAG, "DualScreenPlugin detached from engine")
    }
    
    // ActivityAware implementation
    override fun onAttachedToActivity(binding: ActivityPluginBinding) {
        // With a non-Fragment activity the safe cast yields null, and every later call then fails
        // with NO_ACTIVITY.
        activity = binding.activity as? FragmentActivity
        Log.d(TAG, "Activity attached: ${activity?.javaClass?.simpleName}")
    }
    
    override fun onDetachedFromActivity() {
        activity = null
        dualScreenManager?.closeSecondScreen()
        dualScreenManager = null
        Log.d(TAG, "Activity detached")
    }
    
    /**
     * The existing manager is not reset here, so it keeps the activity it was built with.
     */
    override fun onReattachedToActivityForConfigChanges(binding: ActivityPluginBinding) {
        activity = binding.activity as? FragmentActivity
        Log.d(TAG, "Activity reattached for config changes")
    }
    
    /**
     * The activity field is left unchanged here, and the manager is not closed.
     */
    override fun onDetachedFromActivityForConfigChanges() {
        Log.d(TAG, "Activity detached for config changes")
    }
}
