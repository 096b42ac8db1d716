package com.selrivel.valor_plugin

import com.valor.valorsdk.Listener.OnResult
import android.util.Log
import io.flutter.plugin.common.MethodChannel

/**
 * InitializeSdkListener handles the callback from the Valor SDK's initialization.
 * It implements the OnResult interface provided by the Valor SDK.
 */
class InitializeSdkListener(private val result: MethodChannel.Result) : OnResult {

    /**
     * Called when the SDK initialization is successful.
     */
    override fun Success() {
        // Dart receives this fixed text on success.
        result.success("SDK initialized successfully")
    }

    /**
     * Called to provide progress updates during SDK initialization.
     *
     * @param message The progress message
     */
    override fun Onprocess(message: String?) {
        Log.d("InitializeSdkListener", "In process: $message")
    }

    /**
     * Called when the SDK initialization fails.
     *
     * @param error The error message describing what went wrong
     */
    override fun Fail(error: String?) {
        // A null SDK message becomes "Unknown error", so Dart always gets a message with
        // SDK_INIT_ERROR.
        result.error("SDK_INIT_ERROR", error ?: "Unknown error", null)
    }
}
