package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle
import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.GetTransactionStatusResponseModel
import eu.milavia.smartpos.api.model.SetApplicationModeRequestModel
import eu.milavia.smartpos.api.responses.GetTransactionStatusResponse

/**
 * Set application mode request class.
 * This class is required to set application mode to smart pos.
 *
 * @property model set application mode request model - model that contains set application mode request parameters.
 * @property log smart pos logger for debug or error.
 * @property isDebug If you are working on a debug project, set this to true, otherwise set it to false.
 * @property ecrVersion ECR version set from the integrator.
 */
class SetApplicationModeRequest(
    private val model: SetApplicationModeRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) :
    EFTRequest<GetTransactionStatusResponseModel, GetTransactionStatusResponse> {

    private companion object {
        private const val REQUEST_KEY =
            "SET_APPLICATION_MODE_REQUEST"

        private const val POS_ACTION =
            "eu.milavia.smartpos.external.SET_APPLICATION_MODE"
    }

    private val intent = Intent()

    init {
        intent.action =
            POS_ACTION
        // Debug integrations target the separate debug package, so the intent is delivered only to
        // that POS app build and never to the release one.
        intent.`package` = if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos"

        if (log.isDebugEnabled()) log.onDebug(
            "Created intent for application eu.milavia.smartpos with action $POS_ACTION"
        )

        val bundle = Bundle()
        bundle.putSerializable(
            REQUEST_KEY,
            model.createDto()
        )

        // Fixed value sent with every request under this key, independent of the ecrVersion passed
        // by the integrator.
        bundle.putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")

        if (log.isDebugEnabled()) log.onDebug(
            "Created bundle with request key $REQUEST_KEY and get transaction status request model $model"
        )
        intent.putExtra("INTENT_BUNDLE", bundle)
        intent.type = "application/octet-stream"

        if (log.isDebugEnabled()) log.onDebug(
            "Set intent type to ${intent.type}"
        )

        // The ECR version goes into the same bundle already attached under INTENT_BUNDLE.
        bundle.putString("ECR_VERSION_KEY", ecrVersion)
        // REORDER_TO_FRONT brings an already running POS activity forward instead of starting
        // another copy; NO_ANIMATION suppresses the transition.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)
    }

    override fun intent(): Intent {
        return intent
    }

    /**
     * The caller matches the activity result against this code to route it back to this request
     * type.
     */
    override fun requestCode(): Int {
        return EFTRequestCode.SET_APPLICATION_MODE.code
    }
}
