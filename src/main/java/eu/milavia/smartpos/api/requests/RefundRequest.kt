/*
 * Builds the explicit Intent for the refund action anew on each intent() call. It serializes a DTO
 * from refundModel into a Bundle with the fixed version literal and the caller's ECR version, then
 * points the Intent at the debug or release package. Because nothing is cached, each Intent
 * reflects refundModel as it is at call time. requestCode() gives the REFUND code.
 */
package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.RefundRequestModel
import eu.milavia.smartpos.api.model.RefundResponseModel
import eu.milavia.smartpos.api.responses.RefundResponse

/**
 * The constructor is internal; a caller who omits isDebug must still name ecrVersion, since it
 * follows a defaulted parameter.
 */
class RefundRequest internal constructor(
    private val refundModel: RefundRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) :
    EFTRequest<RefundResponseModel, RefundResponse> {

    /**
     * Every call repeats the full build, including createDto() and the debug logging, and returns
     * a distinct Intent.
     */
    override fun intent(): Intent {
        val refundIntent = Intent()
        refundIntent.action = POS_ACTION
        val packageName =
            if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos"
        refundIntent.setPackage(packageName)
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val refundRequestBundle = Bundle().apply {
            // An exception from refundModel.createDto() surfaces from intent() itself, not from
            // the constructor.
            putSerializable(
                REQUEST_KEY,
                refundModel.createDto()
            )
            putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
            if (log.isDebugEnabled()) {
                log.onDebug("Created bundle with request key $REQUEST_KEY and sale request model $refundModel")
            }
        }
        refundIntent.putExtra("INTENT_BUNDLE", refundRequestBundle)

        refundIntent.type = "application/octet-stream"
        if (log.isDebugEnabled()) {
            log.onDebug("Set intent type to ${refundIntent.type}")
        }
        refundRequestBundle.putString("ECR_VERSION_KEY", ecrVersion)

        // The flags bring a running target activity to the front instead of starting another, with
        // no transition animation.
        refundIntent.addFlags(
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )

        return refundIntent
    }

    override fun requestCode(): Int {
        return EFTRequestCode.REFUND.code
    }

    companion object {
        @Deprecated("")
        const val POS_ACTION = "eu.milavia.smartpos.external.START_REFUND"
        @Deprecated("")
        const val REQUEST_KEY = "REFUND_REQUEST_KEY_SERIALIZABLE"
    }
}
