package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.CloseDayRequestModel
import eu.milavia.smartpos.api.responses.CloseDayResponse

/**
 * User wants to perform a closing operation with financial result of the current day.
 *
 * @param closeDayModel a parameter object encapsulating the close day request parameters.
 * @param log Reference to logging implementation.
 * @param isDebug use this flag to point to debug SmartPOS application.
 * @param ecrVersion the version of host application
 */
class CloseDayRequest(
    private val closeDayModel: CloseDayRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) : EFTRequest<Unit, CloseDayResponse> {

    private companion object {
        @Deprecated("")
        internal const val POS_ACTION = "eu.milavia.smartpos.external.START_CLOSE_DAY"
        @Deprecated("")
        internal const val REQUEST_KEY = "CLOSE_DAY_REQUEST_KEY_SERIALIZABLE"
    }

    /**
     * Built once in init. intent() returns this same instance every time, so changes a caller
     * makes to it carry into later calls.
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
        bundle.putSerializable(REQUEST_KEY, closeDayModel.createDto())
        bundle.putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
        // The guard keeps the log text, including the model's toString, from being built when
        // debug logging is off.
        if (log.isDebugEnabled()) {
            log.onDebug("Created bundle with request key $REQUEST_KEY and close day request model $closeDayModel")
        }
        intent.putExtra("INTENT_BUNDLE", bundle)
        // With a MIME type set, only activities whose filters declare application/octet-stream
        // will match.
        intent.type = "application/octet-stream"
        if (log.isDebugEnabled()) {
            log.onDebug("Set intent type to ${intent.type}")
        }
        bundle.putString("ECR_VERSION_KEY", ecrVersion)

        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        this.intent = intent
    }

    override fun intent(): Intent {
        return intent
    }

    override fun requestCode(): Int {
        return EFTRequestCode.CLOSE_DAY.code
    }
}
