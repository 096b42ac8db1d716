/*
 * Forwards the SDK's offline-transaction upload callbacks to Flutter. Each callback posts a map,
 * tagged by its "type" key, to the event sink on the activity's UI thread, and
 * handler.serializeOutputVo converts SDK output objects into values the sink can carry. Update and
 * progress callbacks only stream events. onSuccess and onFailure also complete the pending
 * method-channel result, so one of them ends the call.
 */
package com.selrivel.valor_plugin

import com.valor.valorsdk.Listener.OnOfflineTxnListener
import io.flutter.plugin.common.EventChannel
import io.flutter.plugin.common.MethodChannel

class OfflineUploadListener(
    private val handler: SdkHandler,
    private val eventSink: EventChannel.EventSink,
    private val result: MethodChannel.Result
) : OnOfflineTxnListener {

    override fun onUpadteSuccess(outputVo: Any?) {
        handler.activity.runOnUiThread {
            eventSink.success(
                mapOf(
                    "type" to "updateSuccess",
                    "outputVo" to handler.serializeOutputVo(outputVo)
                )
            )
        }
    }

    override fun onUpadteFail(outputVo: Any?, errMsg: String) {
        handler.activity.runOnUiThread {
            eventSink.success(
                mapOf(
                    "type" to "updateFail",
                    "outputVo" to handler.serializeOutputVo(outputVo),
                    "errorMessage" to errMsg
                )
            )
        }
    }

    /**
     * The counts are passed on as the SDK reports them mid-upload, for example totalTxn 10,
     * uploadSuccess 7 and uploadFail 1 while the remaining uploads run.
     */
    override fun onProgress(statusMessage: String?, totalTxn: Int, uploadSuccess: Int, uploadFail: Int) {
        handler.activity.runOnUiThread {
            eventSink.success(
                mapOf(
                    "type" to "progress",
                    "progressMessage" to statusMessage,
                    "totalTxn" to totalTxn,
                    "uploadSuccess" to uploadSuccess,
                    "uploadFail" to uploadFail
                )
            )
        }
    }

    override fun onSuccess(msg: String?, totalTxn: Int, uploadSuccess: Int, uploadfail: Int) {
        handler.activity.runOnUiThread {
            eventSink.success(
                mapOf(
                    "type" to "success",
                    "message" to msg,
                    "totalTxn" to totalTxn,
                    "uploadSuccess" to uploadSuccess,
                    "uploadFail" to uploadfail
                )
            )
            // The closing event is sent before the result is answered, and a MethodChannel.Result
            // may be answered only once.
            result.success(null)
        }
    }

    override fun onFailure(errorMessage: String?, outputData: Any?) {
        handler.activity.runOnUiThread {
            eventSink.success(
                mapOf(
                    "type" to "failure",
                    "errorMessage" to errorMessage,
                    "outputVo" to handler.serializeOutputVo(outputData)
                )
            )
            // The same serialized output goes into both the failure event and the error details,
            // so the stream listener and the awaited call can each read it.
            result.error("UPLOAD_FAILURE", errorMessage, handler.serializeOutputVo(outputData))
        }
    }
}
