package com.selrivel.valor_plugin

import com.valor.valorsdk.Listener.OnlinePinListener
import io.flutter.plugin.common.MethodChannel

/**
 * Callback class for online PIN operations.
 * This class handles the callback from the Valor SDK when an online PIN operation completes.
 */
class OnlinePinCallback(private val result: MethodChannel.Result) : OnlinePinListener {
    /**
     * Called when the online PIN operation is successful.
     * @param pinBlock The PIN block from the Valor SDK
     * @param ksn The KSN from the Valor SDK
     */
    override fun Success(pinBlock: String?, ksn: String?) {
        // Dart reads the lower-case keys "pinblock" and "ksn". Either value may be null.
        val plMap = mapOf(
            "pinblock" to pinBlock,
            "ksn" to ksn
        )
        result.success(plMap)
    }

    /**
     * Called when the online PIN operation fails.
     * @param error The error message describing what went wrong
     */
    override fun Fail(error: String?) {
        // The SDK message is passed through as is, so Dart may receive a null message here.
        result.error("ONLINE_PIN_ERROR", error, null)
    }
}
