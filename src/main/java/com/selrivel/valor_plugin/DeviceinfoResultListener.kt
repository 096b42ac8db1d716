package com.selrivel.valor_plugin

import android.util.Log
import com.google.gson.Gson
import com.valor.valorsdk.Listener.OnDeviceinfoResult
import com.valor.valorsdk.Vo.DeviceinfoVo
import io.flutter.plugin.common.MethodChannel

/**
 * Listener for device information results.
 * This class handles the callback from the Valor SDK when device information is retrieved.
 * 
 * @param handler The SdkHandler instance
 * @param gson Gson instance for JSON serialization
 * @param result The Flutter result callback
 */
class DeviceinfoResultListener(
    private val handler: SdkHandler,
    private val gson: Gson,
    private val result: MethodChannel.Result
) : OnDeviceinfoResult {
    
    /**
     * Called when device information is successfully retrieved.
     * @param deviceinfoVo The device information from the Valor SDK
     */
    override fun Success(deviceinfoVo: DeviceinfoVo) {
        // The reply is posted to the UI thread because Flutter expects MethodChannel.Result to be
        // answered on the platform main thread.
        handler.activity.runOnUiThread {
            try {
                Log.d("ValorSDK", "GetDeviceinfo onSuccess - deviceinfoVo type: ${deviceinfoVo.javaClass.name}")
                Log.d("ValorSDK", "GetDeviceinfo onSuccess - deviceinfoVo: $deviceinfoVo")
                
                // Convert DeviceinfoVo to a Map that can be serialized by Flutter
                val jsonString = gson.toJson(deviceinfoVo)
                // A Gson round trip turns the VO into JSON types the channel can encode. Gson
                // reads untyped numbers as Double, so an int field 5 arrives in Dart as 5.0. Null
                // fields are left out by default.
                val map = gson.fromJson(jsonString, Map::class.java) as Map<*, *>
                
                // Convert to a properly typed map for Flutter
                val typedMap = mutableMapOf<Any?, Any?>()
                for ((key, value) in map) {
                    // Keys are stored as Strings so Dart receives string-keyed map entries.
                    typedMap[key.toString()] = value
                }
                
                Log.d("ValorSDK", "GetDeviceinfo result map: $typedMap")
                result.success(typedMap)
            } catch (e: Exception) {
                Log.e("ValorSDK", "Error processing GetDeviceinfo deviceinfoVo: ${e.message}")
                Log.e("ValorSDK", "Stack trace: ${e.stackTrace.joinToString("\n")}")
                // Any serialization failure is answered as an error inside the same UI-thread
                // block.
                result.error("GET_DEVICEINFO_PARSE_ERROR", "Failed to process response: ${e.message}", null)
            }
        }
    }

    /**
     * Called when device information retrieval fails.
     * @param error The error message describing what went wrong
     */
    override fun Fail(error: String?) {
        handler.activity.runOnUiThread {
            Log.e("ValorSDK", "GetDeviceinfo failed: $error")
            result.error("GET_DEVICEINFO_ERROR", error ?: "Unknown error", null)
        }
    }
}
