package com.selrivel.valor_plugin

import android.util.Log
import com.google.gson.Gson
import com.valor.valorsdk.Listener.OnAPIResult
import io.flutter.plugin.common.MethodChannel

/**
 * Listener for EPI results.
 * This class handles the callback from the Valor SDK when an EPI operation completes.
 * 
 * @param handler The SdkHandler instance
 * @param result The Flutter result callback
 * @param gson Gson instance for JSON serialization
 */
class EpiResultListener(
    private val handler: SdkHandler,
    private val result: MethodChannel.Result,
    private val gson: Gson
) : OnAPIResult {

    /**
     * Called when the EPI operation is successful.
     * @param outputVo The output data from the Valor SDK
     */
    override fun onSuccess(outputVo: Any?) {
        // Every reply from this listener is posted to the UI thread, the main thread Flutter
        // expects for MethodChannel.Result.
        handler.activity.runOnUiThread {
            try {
                // A null output is answered as an error, not as an empty success.
                if (outputVo == null) {
                    result.error("GET_EPI_NO_DATA", "GetEPI succeeded but outputVo is null", null)
                    return@runOnUiThread
                }
                
                Log.d("ValorSDK", "GetEPI onSuccess - outputVo type: ${outputVo.javaClass.name}")
                Log.d("ValorSDK", "GetEPI onSuccess - outputVo: $outputVo")
                
                // Handle different potential types of outputVo
                val map = when {
                    // Keys are converted to Strings and values pass through unchanged. Nested
                    // values must therefore already be types the channel codec can encode.
                    outputVo is Map<*, *> -> {
                        Log.d("ValorSDK", "outputVo is already a Map")
                        // Convert to a properly typed map
                        val typedMap = mutableMapOf<Any?, Any?>()
                        for (entry in outputVo.entries) {
                            typedMap[entry.key.toString()] = entry.value
                        }
                        typedMap
                    }
                    outputVo is String -> {
                        // If it's already a JSON string, parse it
                        Log.d("ValorSDK", "outputVo is a String, parsing JSON")
                        // The string must hold a JSON object. Invalid JSON or a JSON array throws,
                        // and the catch reports it as GET_EPI_PARSE_ERROR. Parsed numbers become
                        // Double.
                        val parsedMap = gson.fromJson(outputVo, Map::class.java) as Map<*, *>
                        val typedMap = mutableMapOf<Any?, Any?>()
                        for (entry in parsedMap.entries) {
                            typedMap[entry.key.toString()] = entry.value
                        }
                        typedMap
                    }
                    else -> {
                        // Otherwise, serialize and deserialize to convert to a Map
                        Log.d("ValorSDK", "outputVo is an object, converting to Map via Gson")
                        // Same round trip as for device info. Number fields arrive as Double, and
                        // null fields are left out.
                        val jsonString = gson.toJson(outputVo)
                        val deserializedMap = gson.fromJson(jsonString, Map::class.java) as Map<*, *>
                        val typedMap = mutableMapOf<Any?, Any?>()
                        for (entry in deserializedMap.entries) {
                            typedMap[entry.key.toString()] = entry.value
                        }
                        typedMap
                    }
                }
                
                Log.d("ValorSDK", "GetEPI result map: $map")
                result.success(map)
            } catch (e: Exception) {
                Log.e("ValorSDK", "Error processing GetEPI outputVo: ${e.message}")
                Log.e("ValorSDK", "Stack trace: ${e.stackTrace.joinToString("\n")}")
                result.error("GET_EPI_PARSE_ERROR", "Failed to process response: ${e.message}", null)
            }
        }
    }

    /**
     * Called when the EPI operation fails.
     * @param errorMessage The error message describing what went wrong
     */
    override fun onFailure(errorMessage: String?) {
        handler.activity.runOnUiThread {
            Log.e("ValorSDK", "GetEPI failed: $errorMessage")
            result.error("GET_EPI_ERROR", errorMessage ?: "Unknown error", null)
        }
    }

    /**
     * Called to update the progress of the EPI operation.
     * @param message The progress message
     */
    override fun onProgress(message: String?) {
        // Progress is only logged, without a reply, so only onSuccess or onFailure answers Dart.
        Log.d("ValorSDK", "GetEPI progress: $message")
    }
}
