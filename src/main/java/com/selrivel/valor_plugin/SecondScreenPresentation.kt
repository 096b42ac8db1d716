package com.selrivel.valor_plugin

import android.app.Presentation
import android.content.Context
import android.os.Bundle
import android.util.Log
import android.view.Display
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.FrameLayout
import androidx.fragment.app.FragmentActivity
import io.flutter.embedding.android.FlutterView
import io.flutter.embedding.engine.FlutterEngine
import io.flutter.embedding.engine.FlutterEngineCache

/**
 * Presentation class for displaying Flutter UI on second display
 * 
 * This creates a custom view programmatically and attaches the FlutterView to it.
 * 
 * @param context Context
 * @param display The external display to present on
 * @param engineId Cached FlutterEngine id to reuse for second screen
 * @param fragmentActivity Activity handed to the ValorPlugin of the cached engine
 */
class SecondScreenPresentation(
    context: Context,
    display: Display,
    private val engineId: String,
    private val fragmentActivity: FragmentActivity
) : Presentation(context, display) {

    /**
     * Both stay null until onCreate and are reset by cleanup.
     */
    private var flutterEngine: FlutterEngine? = null
    private var flutterView: FlutterView? = null

    override fun onDetachedFromWindow() {
        Log.d("SecondScreen", "Second Screen Detatched")
        // cleanup can run from both detach and display removal. On a second pass the view is
        // already null and the cache entry already gone.
        cleanup()
        super.onDetachedFromWindow()
    }

    override fun onDisplayRemoved() {
        Log.d("SecondScreen", "Second Screen Removed")
        cleanup()
        super.onDisplayRemoved()
    }

    /**
     * Detaches the FlutterView and removes the cached FlutterEngine
     */
    private fun cleanup() {
        // Exceptions are logged and swallowed so the super callbacks still run.
        try {
            // Detach FlutterView from FlutterEngine
            flutterView?.detachFromFlutterEngine()
            flutterView = null

            // Remove cached FlutterEngine
            FlutterEngineCache.getInstance().remove(engineId)
            // Removing the cache entry does not destroy the engine. Only this presentation's
            // references are dropped.
            flutterEngine = null

        } catch (e: Exception) {
            Log.e("SecondScreen", "Error during cleanup: ${e.message}")
        }
    }

    /**
     * Initialize the second screen UI
     * Creates FrameLayout and attaches FlutterView to it
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        
        // 1. Set up window flags and type
        val presentationWindow = getWindow()
        // Flags and window type are set before setContentView. TYPE_APPLICATION_OVERLAY needs API
        // 26 or later and the overlay permission.
        if (presentationWindow != null) {
            // Keep the screen on, show over the lock screen, dismiss the keyguard and turn the screen on
            presentationWindow.addFlags(
                WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or
                WindowManager.LayoutParams.FLAG_SHOW_WHEN_LOCKED or
                WindowManager.LayoutParams.FLAG_DISMISS_KEYGUARD or
                WindowManager.LayoutParams.FLAG_TURN_SCREEN_ON
            )

            // Show the window as an application overlay (before API 31; from then on a presentation's
            // window must keep its own type)
            if (android.os.Build.VERSION.SDK_INT < android.os.Build.VERSION_CODES.S) presentationWindow.setType(WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY)
        }

        // 2. Create FrameLayout to hold the FlutterView
        val layout = FrameLayout(context)
        val layoutParams: ViewGroup.LayoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.MATCH_PARENT
        )
        layout.layoutParams = layoutParams
        // The same MATCH_PARENT params are used for the layout and the FlutterView, so Flutter
        // fills the whole second display.
        setContentView(layout)

        // 3. Create a new FlutterView
        flutterView = FlutterView(context)
        layout.addView(flutterView, layoutParams)

        // 4. Look up the cached FlutterEngine
        flutterEngine = FlutterEngineCache.getInstance().get(engineId)

        // 5. Attach FlutterEngine to FlutterView
        if (flutterEngine != null) {
            // The engine must already be cached under engineId when onCreate runs. Otherwise the
            // view stays empty and only the error below is logged.
            flutterView?.attachToFlutterEngine(flutterEngine!!)
            Log.d("SecondScreenPresentation", "Attached FlutterEngine to FlutterView")
            
            // Hand the activity to the ValorPlugin registered on this engine
            val valorPlugin = flutterEngine?.plugins?.get(ValorPlugin::class.java) as? ValorPlugin
            if (valorPlugin != null) {
                // Gives the plugin on the second-screen engine an activity of its own. If the
                // plugin is not registered, only an error is logged.
                valorPlugin.setActivity(fragmentActivity)
                Log.d("SecondScreenPresentation", "ValorPlugin activity updated")
            } else {
                Log.e("SecondScreenPresentation", "ValorPlugin not found in FlutterEngine")
            }
        } else {
            Log.e("SecondScreenPresentation", "Cannot find FlutterEngine with cache id: $engineId")
        }
    }
}
