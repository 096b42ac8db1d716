/*
 * Builds the explicit Intent that starts the installment action in the payment app and reports its
 * request code. The Intent, its Bundle and the serialized DTO from installmentModel are built once
 * in init. The DTO therefore reflects the model as it was at construction, and intent() hands back
 * that same object on every call.
 */
package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.InstallmentRequestModel
import eu.milavia.smartpos.api.model.InstallmentResponseModel
import eu.milavia.smartpos.api.responses.InstallmentResponse

/**
 * The constructor is internal, so instances come only from inside this module. isDebug has a
 * default but ecrVersion after it does not, so a caller that leaves out isDebug must pass
 * ecrVersion by name.
 */
class InstallmentRequest internal constructor(
    private val installmentModel: InstallmentRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) :
    EFTRequest<InstallmentResponseModel, InstallmentResponse> {

    // Built once at construction; intent() always returns this instance
    private val intent: Intent

    init {
        val installmentIntent = Intent()
        installmentIntent.action = POS_ACTION
        // isDebug chooses only which installed package receives the Intent: true targets the debug
        // package and false the release one. The action is the same either way.
        val packageName =
            if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos"
        installmentIntent.setPackage(packageName)
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val installmentRequestBundle = Bundle().apply {
            // The DTO goes in as a Serializable, so it and everything it references must be
            // serializable for the Bundle to be delivered.
            putSerializable(
                REQUEST_KEY,
                installmentModel.createDto()
            )
            putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
            if (log.isDebugEnabled()) {
                log.onDebug("Created bundle with request key $REQUEST_KEY and sale request model $installmentModel")
            }
        }
        installmentIntent.putExtra("INTENT_BUNDLE", installmentRequestBundle)

        installmentIntent.type = "application/octet-stream"
        if (log.isDebugEnabled()) {
            log.onDebug("Set intent type to ${installmentIntent.type}")
        }
        installmentRequestBundle.putString("ECR_VERSION_KEY", ecrVersion)

        // REORDER_TO_FRONT brings an already running target activity to the front instead of
        // stacking a new one, and NO_ANIMATION suppresses the transition.
        installmentIntent.addFlags(
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )

        intent = installmentIntent
    }

    /**
     * This returns the cached instance, so a change a caller makes to it also shows up in every
     * later call.
     */
    override fun intent(): Intent = intent

    override fun requestCode(): Int = EFTRequestCode.INSTALLMENT.code

    companion object {
        @Deprecated("")
        const val POS_ACTION = "eu.milavia.smartpos.external.START_INSTALLMENT"
        @Deprecated("")
        const val REQUEST_KEY = "INSTALLMENT_REQUEST_KEY_SERIALIZABLE"
    }
}
