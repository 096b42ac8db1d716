package com.selrivel.valor_plugin

import android.util.Log
import com.valor.valorsdk.Listener.OnRKIResult
import io.flutter.plugin.common.MethodChannel

/**
 * Listener for RKI download results.
 * This class handles the callback from the Valor SDK when an RKI download completes.
 */
class DownloadRkiResultListener(private val result: MethodChannel.Result) : OnRKIResult {
    /**
     * Called when the RKI download is successful.
     */
    override fun Success() {
        // Replies once with a fixed text; Dart gets only Success or Fail as the outcome, since
        // progress below is only logged.
        result.success("RKI downloaded successfully")
    }

    /**
     * Called when the RKI download fails.
     * @param error The error message describing what went wrong
     */
    override fun Fail(error: String?) {
        // A null SDK message becomes "Unknown error", so the Dart side always receives a non-null
        // message.
        result.error("RKI_DOWNLOAD_ERROR", error ?: "Unknown error", null)
    }

    /**
     * Called to update the progress of the RKI download.
     * @param message The progress message
     */
    override fun Onprocess(message: String?) {
        Log.d("ValorSDK", "RKI Download in progress: $message")
    }
}
