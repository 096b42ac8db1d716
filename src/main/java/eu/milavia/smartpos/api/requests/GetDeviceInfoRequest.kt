/*
 * Builds the Android Intent that asks the SmartPOS app for device information. No request model is
 * sent, and the declared response type is IsReadyForPaymentResponse. A new Intent is built on
 * every intent() call, so changes made to one returned object do not carry over to the next.
 */
package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.responses.IsReadyForPaymentResponse

/**
 * User wants to get the device information.
 * Unit - Get device info request has no request model.
 *
 * @param ecrVersion the version of host application
 */
class GetDeviceInfoRequest(
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) : EFTRequest<Unit, IsReadyForPaymentResponse> {

    private companion object {
        @Deprecated("")
        internal const val POS_ACTION = "eu.milavia.smartpos.external.GET_DEVICE_INFO"
    }

    override fun intent(): Intent {
        val intent = Intent()
        intent.action = POS_ACTION
        intent.setPackage(if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos")
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val bundle = Bundle()
        bundle.putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
        intent.putExtra("INTENT_BUNDLE", bundle)

        bundle.putString("ECR_VERSION_KEY", ecrVersion)

        // Uses the same launch flags as balance inquiry: bring an existing target activity forward
        // and skip the transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        return intent
    }

    /**
     * The value is fixed for the class: it comes from the GET_DEVICE_INFO entry of EFTRequestCode,
     * not from any constructor argument.
     */
    override fun requestCode(): Int {
        return EFTRequestCode.GET_DEVICE_INFO.code
    }
}
