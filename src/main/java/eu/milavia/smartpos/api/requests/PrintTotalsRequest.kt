/*
 * Creates, at construction, the explicit Intent for the print-totals action. printTotalsModel is
 * turned into a DTO and placed in a Bundle together with the fixed version literal and the
 * caller's ECR version. The Bundle is attached under INTENT_BUNDLE, and the Intent targets the
 * debug or release package. intent() returns this one object each time, and requestCode() returns
 * the PRINT_TOTALS code.
 */
package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.PrintTotalsRequestModel
import eu.milavia.smartpos.api.responses.PrintTotalsResponse

class PrintTotalsRequest internal constructor(
    private val printTotalsModel: PrintTotalsRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) :
    EFTRequest<Unit, PrintTotalsResponse> {

    // Built once at construction; intent() always returns this instance
    private val intent: Intent

    init {
        val totalsIntent = Intent()
        totalsIntent.action = POS_ACTION
        val packageName =
            if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos"
        totalsIntent.setPackage(packageName)
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val totalsRequestBundle = Bundle().apply {
            // The DTO reflects printTotalsModel at construction time only; later edits to the
            // model are not sent.
            putSerializable(
                REQUEST_KEY,
                printTotalsModel.createDto()
            )
            // This literal is identical in every request class here and does not depend on any
            // constructor argument.
            putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
            // The check keeps printTotalsModel's string form from being built unless debug logging
            // is on.
            if (log.isDebugEnabled()) {
                log.onDebug("Created bundle with request key $REQUEST_KEY and print totals request model $printTotalsModel")
            }
        }
        totalsIntent.putExtra("INTENT_BUNDLE", totalsRequestBundle)

        totalsIntent.type = "application/octet-stream"
        if (log.isDebugEnabled()) {
            log.onDebug("Set intent type to ${totalsIntent.type}")
        }
        totalsRequestBundle.putString("ECR_VERSION_KEY", ecrVersion)

        // REORDER_TO_FRONT reuses a running target activity by moving it forward, and NO_ANIMATION
        // removes the transition.
        totalsIntent.addFlags(
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )

        intent = totalsIntent
    }

    /**
     * The same Intent comes back on every call, so a caller's changes to it carry over.
     */
    override fun intent(): Intent = intent

    override fun requestCode(): Int = EFTRequestCode.PRINT_TOTALS.code


    companion object {
        @Deprecated("")
        const val POS_ACTION = "eu.milavia.smartpos.external.START_PRINT_TOTALS"

        @Deprecated("")
        const val REQUEST_KEY = "PRINT_TOTALS_REQUEST_KEY_SERIALIZABLE"
    }
}
