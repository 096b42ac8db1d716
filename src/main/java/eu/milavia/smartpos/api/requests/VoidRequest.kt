package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle
import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.VoidRequestModel
import eu.milavia.smartpos.api.model.VoidResponseModel
import eu.milavia.smartpos.api.responses.VoidResponse

/**
 * Void request class.
 * You can start void mechanism with this request class.
 *
 * @property voidModel void request model - model that contains void request parameters.
 * @property log smart pos logger for debug or error.
 * @property isDebug If you are working on a debug project, set this to true, otherwise set it to false.
 * @property ecrVersion ECR version set from the integrator.
 */
class VoidRequest(
    private val voidModel: VoidRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) : EFTRequest<VoidResponseModel, VoidResponse> {

    private companion object {
        private const val REQUEST_KEY = "VOID_REQUEST_KEY_SERIALIZABLE"

        private const val POS_ACTION = "eu.milavia.smartpos.external.START_VOID"
    }

    private val intent = Intent()

    init {
        intent.action = POS_ACTION
        // Debug integrations target the separate debug package, so the intent reaches only that
        // POS app build.
        intent.`package` = if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos"

        if (log.isDebugEnabled()) log.onDebug(
            "Created intent for application eu.milavia.smartpos with action $POS_ACTION"
        )

        val bundle = Bundle()
        bundle.putSerializable(REQUEST_KEY, voidModel.createDto())

        // Fixed value sent with every request, independent of the integrator's ecrVersion.
        bundle.putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")

        if (log.isDebugEnabled()) log.onDebug(
            "Created bundle with request key $REQUEST_KEY and void request model $voidModel"
        )
        intent.putExtra("INTENT_BUNDLE", bundle)
        intent.type = "application/octet-stream"

        if (log.isDebugEnabled()) log.onDebug(
            "Set intent type to ${intent.type}"
        )

        // Added to the bundle already attached under INTENT_BUNDLE.
        bundle.putString("ECR_VERSION_KEY", ecrVersion)
        // REORDER_TO_FRONT reuses a running POS activity; NO_ANIMATION hides the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    override fun intent(): Intent {
        return intent
    }

    /**
     * Used to match the activity result to this void request.
     */
    override fun requestCode(): Int {
        return EFTRequestCode.VOID.code
    }
}
