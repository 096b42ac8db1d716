package com.selrivel.dual_screen_plugin

import android.app.Activity
import android.app.ActivityOptions
import android.content.Context
import android.content.Intent
import android.hardware.display.DisplayManager
import android.os.Build
import android.util.Log
import android.view.Display
import io.flutter.FlutterInjector
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache
import io.flutter.embedding.engine.dart.DartExecutor

/**
 * Manages the secondary display functionality.
 * It launches a dedicated SecondScreenActivity on the external display, backed by a cached Flutter engine.
 */
class DualScreenManager(private val context: Context) {

    companion object {
        private const val TAG = "DualScreenManager"
        private const val SECOND_ENGINE_ID = "second_screen_engine"
    }

    private var secondFlutterEngine: FlutterEngine? = null
    private val displayManager: DisplayManager = context.getSystemService(Context.DISPLAY_SERVICE) as DisplayManager
    private var isSecondActivityRunning = false

    /**
     * Shows the customer screen on the secondary display.
     * Launches a new Activity on the secondary display.
     */
    fun showSecondScreen(entryPoint: String): Boolean {
        Log.d(TAG, "Launching second screen with entry point: $entryPoint")
        
        try {
            // 1. Get Activity context (required for starting activity on another display)
            val activity = context as? Activity ?: run {
                Log.e(TAG, "Context is not an Activity")
                return false
            }

            // 2. Find Target Display
            val displays = displayManager.displays
            Log.d(TAG, "Available displays: ${displays.size}")
            
            var targetDisplay: Display? = null
            
            for (display in displays) {
                // The first non-default display that is valid and switched on wins. Any further
                // displays are ignored.
                if (display.displayId != Display.DEFAULT_DISPLAY && 
                    display.isValid && 
                    display.state == Display.STATE_ON) {
                    targetDisplay = display
                    break
                }
            }
            
            if (targetDisplay == null) {
                Log.w(TAG, "No secondary display available")
                return false
            }

            Log.d(TAG, "Using display: ${targetDisplay.displayId} (${targetDisplay.name})")

            // 3. Prepare the Engine (Cache it so the new Activity can reuse it)
            prepareSecondScreenEngine(entryPoint)

            // 4. Launch SecondScreenActivity on that Display
            return launchSecondScreenActivity(activity, targetDisplay, entryPoint)
            
        } catch (e: Exception) {
            // Failures while finding a display or preparing the engine are reported as false
            // instead of propagating.
            Log.e(TAG, "Failed to launch second screen: ${e.message}")
            return false
        }
    }

    private fun prepareSecondScreenEngine(entryPoint: String) {
        Log.d(TAG, "Preparing Flutter engine")
        
        // Get or create engine
        secondFlutterEngine = FlutterEngineCache.getInstance().get(SECOND_ENGINE_ID)
        
        // A cached engine is reused as is, so a later call with a different entryPoint keeps
        // running whatever entry point the engine first started with.
        if (secondFlutterEngine == null) {
            secondFlutterEngine = FlutterEngine(context)

            // Execute the entry point
            val flutterLoader = FlutterInjector.instance().flutterLoader()
            val entrypoint = DartExecutor.DartEntrypoint(
                flutterLoader.findAppBundlePath(),
                entryPoint
            )

            // The Dart entry point starts before the engine is cached, so the activity gets an
            // engine that is already running; the route is set before it starts.
            secondFlutterEngine?.navigationChannel?.setInitialRoute("/main/customer_screen")
            secondFlutterEngine?.dartExecutor?.executeDartEntrypoint(entrypoint)
            
            // Cache it
            FlutterEngineCache.getInstance().put(SECOND_ENGINE_ID, secondFlutterEngine!!)
            Log.d(TAG, "Flutter engine created and cached")
        }
    }

    private fun launchSecondScreenActivity(activity: Activity, display: Display, entryPoint: String): Boolean {
        Log.d(TAG, "Launching SecondScreenActivity on display ${display.displayId}")
        
        try {
            val intent = Intent()
            // The activity is named by a string and resolved in the calling app's package, so
            // nothing checks at compile time that it exists.
            intent.setClassName(activity.packageName, "com.selrivel.pos.SecondScreenActivity")
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            // Add flags for proper multi-window behavior
            intent.addFlags(Intent.FLAG_ACTIVITY_MULTIPLE_TASK)
            // MULTIPLE_TASK together with NEW_DOCUMENT lets each launch open a separate task
            // instead of bringing an existing one forward.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT)
            
            // Pass engine ID and Entry Point as extras
            intent.putExtra("IS_SECOND_SCREEN", true)
            // The activity finds its display, cached engine, entry point and route through these
            // extra keys, so a key renamed here alone breaks that link.
            intent.putExtra("DISPLAY_ID", display.displayId)
            intent.putExtra("CACHED_ENGINE_ID", SECOND_ENGINE_ID)
            intent.putExtra("DART_ENTRYPOINT", entryPoint)
            intent.putExtra("INITIAL_ROUTE", "/main/customer_screen")

            // Create options to launch on specific display
            // Note: setLaunchDisplayId is available on API 26+
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                val options = ActivityOptions.makeBasic()
                options.launchDisplayId = display.displayId
                
                // Rely on launchDisplayId but also set windowing mode if possible
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
                     try {
                        // Use reflection for hidden API; 1 is the fullscreen windowing mode
                        val method = options.javaClass.getMethod("setLaunchWindowingMode", Int::class.javaPrimitiveType)
                        method.invoke(options, 1)
                     } catch (e: Exception) {
                         // Windowing mode is optional; launch proceeds without it
                     }
                }
                
                activity.startActivity(intent, options.toBundle())
            } else {
                 // Fallback for older Android
                 activity.startActivity(intent)
            }

            // Set once startActivity returns without throwing, so it records the launch request,
            // not that the activity is visible. Only closeSecondScreen clears it.
            isSecondActivityRunning = true
            Log.d(TAG, "SecondScreenActivity launched successfully")
            return true
        } catch (e: Exception) {
            Log.e(TAG, "Failed to launch SecondScreenActivity: ${e.message}")
            return false
        }
    }

    /**
     * Closes the secondary screen.
     */
    fun closeSecondScreen() {
        Log.d(TAG, "Closing second screen")
        
        try {
            // 1. Send broadcast to SecondScreenActivity to close itself
            val intent = Intent("com.selrivel.dual_screen.CLOSE_SECOND_SCREEN")
            // The activity closes only if it receives this action, but the engine below is
            // destroyed either way.
            context.sendBroadcast(intent)
            
            // 2. Destroy engine if needed
            if (secondFlutterEngine != null) {
                // Removing from the cache before destroying keeps later cache lookups from
                // returning a destroyed engine. If this instance never prepared an engine, the
                // cached one is left alone.
                FlutterEngineCache.getInstance().remove(SECOND_ENGINE_ID)
                secondFlutterEngine?.destroy()
                secondFlutterEngine = null
            }
            
            isSecondActivityRunning = false
            Log.d(TAG, "Second screen closed")
            
        } catch (e: Exception) {
            Log.e(TAG, "Error closing second screen: ${e.message}")
        }
    }

    fun isSecondScreenShown(): Boolean {
        return isSecondActivityRunning
    }
}
