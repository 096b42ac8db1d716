package com.selrivel.valor_plugin

import android.util.Log
import com.valor.valorsdk.Listener.OnResult
import io.flutter.plugin.common.MethodChannel

/**
 * Listener for loading configuration file results.
 * This class handles the callback from the Valor SDK when a configuration file is loaded.
 */
class LoadConfigListener(
    private val result: MethodChannel.Result
) : OnResult {
    /**
     * Called when loading the configuration file is successful.
     */
    override fun Success() {
        // Dart receives this fixed text on success.
        result.success("Configuration file loaded successfully")
    }

    /**
     * Called when loading the configuration file fails.
     * @param error The error message describing what went wrong
     */
    override fun Fail(error: String?) {
        // A null SDK message becomes "Unknown error", so LOAD_CONFIG_ERROR always carries a
        // message.
        result.error("LOAD_CONFIG_ERROR", error ?: "Unknown error", null)
    }

    /**
     * Called to update the progress of loading the configuration file.
     * @param message The progress message
     */
    override fun Onprocess(message: String?) {
        // Progress is only logged, without a reply. Success or Fail is the single answer to Dart.
        Log.d("ValorSDK", "Loading config: $message")
    }
}
