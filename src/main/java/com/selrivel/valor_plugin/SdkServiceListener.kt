package com.selrivel.valor_plugin

import com.valor.valorsdk.Listener.OnResult
import io.flutter.plugin.common.MethodChannel

/**
 * Listener for SDK service connection
 * Provides callbacks when SDK connects or fails
 */
class SdkServiceListener(
    private val result: MethodChannel.Result
) : OnResult {

    /**
     * Called when SDK service starts successfully
     */
    override fun Success() {
        // Flutter receives a fixed confirmation string rather than any SDK data.
        result.success("Valor SDK service started successfully")
    }

    /**
     * Called when SDK service fails to start
     */
    override fun Fail(errorMessage: String?) {
        // A null message is replaced, so Flutter always gets error text.
        result.error("SDK_SERVICE_ERROR", errorMessage ?: "Unknown error", null)
    }

    /**
     * Called during SDK service startup to show progress; ignored
     */
    override fun Onprocess(statusMessage: String?) {
    }
}
