package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.CloseDocumentRequestModel
import eu.milavia.smartpos.api.model.CloseDocumentResponseModel
import eu.milavia.smartpos.api.responses.CloseDocumentResponse

/**
 * User wants to perform a closing operation of the previous document of the current day.
 *
 * @param closeDocumentModel a parameter object encapsulating the close document request parameters.
 * @param log Reference to logging implementation.
 * @param isDebug use this flag to point to debug SmartPOS application.
 * @param ecrVersion the version of host application
 */
class CloseDocumentRequest(
    private val closeDocumentModel: CloseDocumentRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) : EFTRequest<CloseDocumentResponseModel, CloseDocumentResponse> {

    private companion object {
        @Deprecated("")
        internal const val POS_ACTION = "eu.milavia.smartpos.external.START_CLOSE_DOCUMENT"
        @Deprecated("")
        internal const val REQUEST_KEY = "CLOSE_DOCUMENT_REQUEST_KEY_SERIALIZABLE"
    }

    /**
     * Created once in init and returned by every intent() call, so the same Intent object is
     * shared across calls.
     */
    private val intent: Intent

    init {
        val intent = Intent()
        intent.action = POS_ACTION
        intent.setPackage(if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos")
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val bundle = Bundle()
        bundle.putSerializable(REQUEST_KEY, closeDocumentModel.createDto())
        bundle.putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
        // Logging is guarded so the model string is built only when debug output is enabled.
        if (log.isDebugEnabled()) {
            log.onDebug("Created bundle with request key $REQUEST_KEY and close document request model $closeDocumentModel")
        }
        intent.putExtra("INTENT_BUNDLE", bundle)
        // The target activity's intent filter must accept application/octet-stream, or the intent
        // will not resolve.
        intent.type = "application/octet-stream"
        if (log.isDebugEnabled()) {
            log.onDebug("Set intent type to ${intent.type}")
        }
        bundle.putString("ECR_VERSION_KEY", ecrVersion)

        // REORDER_TO_FRONT reuses a running target activity rather than starting another.
        // NO_ANIMATION skips the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        this.intent = intent
    }

    override fun intent(): Intent {
        return intent
    }

    override fun requestCode(): Int {
        return EFTRequestCode.CLOSE_DOC.code
    }
}
