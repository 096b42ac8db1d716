/*
 * Builds the Android Intent that asks the SmartPOS app to run a balance inquiry. It sends no
 * request model, only two version strings in a nested bundle. intent() and requestCode() are the
 * two EFTRequest members, and neither depends on the other being called first.
 */
package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.responses.BalanceInquiryResponse

/**
 * User wants to get the balance of the payment card.
 * Unit - Balance inquiry request has no request model.
 *
 * @param ecrVersion the version of host application
 */
class BalanceInquiryRequest(
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) : EFTRequest<Unit, BalanceInquiryResponse> {

    private companion object {
        @Deprecated("")
        internal const val POS_ACTION = "eu.milavia.smartpos.external.START_BALANCE_INQUIRY"
    }

    override fun intent(): Intent {
        val intent = Intent()
        intent.action = POS_ACTION
        // isDebug picks the debug package, and setPackage keeps the intent from resolving to any
        // other app.
        intent.setPackage(if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos")
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val bundle = Bundle()
        bundle.putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
        intent.putExtra("INTENT_BUNDLE", bundle)

        bundle.putString("ECR_VERSION_KEY", ecrVersion)

        // Brings an existing instance of the target activity to the front instead of stacking a
        // new one, and skips the transition animation.
        intent.addFlags(Intent.FLAG_ACTIVITY_REORDER_TO_FRONT)
        intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION)

        return intent
    }

    override fun requestCode(): Int {
        return EFTRequestCode.BALANCE_INQUIRY.code
    }
}
