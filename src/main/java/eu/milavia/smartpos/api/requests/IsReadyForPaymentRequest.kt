/*
 * Builds a fresh explicit Intent for the is-ready-for-payment action on every call to intent().
 * Unlike the other requests here, it carries no request DTO and sets no MIME type. Its
 * INTENT_BUNDLE holds only the fixed version literal and the caller's ECR version.
 */
package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.responses.IsReadyForPaymentResponse

class IsReadyForPaymentRequest internal constructor(
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) :
    EFTRequest<Unit, IsReadyForPaymentResponse> {

    /**
     * Nothing is cached: each call creates a new Intent and Bundle, so changes a caller makes to
     * one returned Intent never affect the next.
     */
    override fun intent(): Intent {
        val isReadyForPaymentIntent = Intent()
        isReadyForPaymentIntent.action = POS_ACTION
        val packageName =
            if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos"
        isReadyForPaymentIntent.setPackage(packageName)
        // The guard keeps the message string from being built when debug logging is off.
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val isReadyForPaymentBundle = Bundle().apply {
            putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
        }
        isReadyForPaymentIntent.putExtra("INTENT_BUNDLE", isReadyForPaymentBundle)
        isReadyForPaymentBundle.putString("ECR_VERSION_KEY", ecrVersion)

        // These are the same flags as the other requests: bring a running target activity to the
        // front and skip the transition animation.
        isReadyForPaymentIntent.addFlags(
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )

        return isReadyForPaymentIntent
    }

    override fun requestCode(): Int = EFTRequestCode.IS_READY_FOR_PAYMENT_REQUEST.code

    companion object {
        @Deprecated("")
        const val POS_ACTION = "eu.milavia.smartpos.external.START_IS_READY_FOR_PAYMENT"
    }
}
