/*
 * Constructs, once in init, the explicit Intent that starts the sale action in the payment app.
 * saleModel is converted to a DTO and stored with the fixed version literal and the caller's ECR
 * version in a Bundle under INTENT_BUNDLE. The Intent is addressed to the debug or release package
 * and typed application/octet-stream. intent() always yields this same object, and requestCode()
 * yields the SALE code.
 */
package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.SaleRequestModel
import eu.milavia.smartpos.api.model.SaleResponseModel
import eu.milavia.smartpos.api.responses.SaleResponse

class SaleRequest internal constructor(
    private val saleModel: SaleRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) :
    EFTRequest<SaleResponseModel, SaleResponse> {

    // Built once at construction; intent() always returns this instance
    private val intent: Intent

    /**
     * All work happens here, so a failure inside saleModel.createDto() surfaces as an exception
     * from the SaleRequest constructor, not from intent().
     */
    init {
        val saleIntent = Intent()
        saleIntent.action = POS_ACTION
        val packageName =
            if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos"
        saleIntent.setPackage(packageName)
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val saleRequestBundle = Bundle().apply {
            putSerializable(
                REQUEST_KEY,
                saleModel.createDto()
            )
            putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
            // The guard skips building saleModel's string form when debug logging is off.
            if (log.isDebugEnabled()) {
                log.onDebug("Created bundle with request key $REQUEST_KEY and sale request model $saleModel")
            }
        }
        saleIntent.putExtra("INTENT_BUNDLE", saleRequestBundle)

        saleIntent.type = "application/octet-stream"
        if (log.isDebugEnabled()) {
            log.onDebug("Set intent type to ${saleIntent.type}")
        }
        saleRequestBundle.putString("ECR_VERSION_KEY", ecrVersion)

        // The running target activity is reordered to the front and shown without animation.
        saleIntent.addFlags(
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )

        intent = saleIntent
    }

    /**
     * The shared cached Intent is returned, so a mutation by one caller is seen by later ones.
     */
    override fun intent(): Intent = intent

    override fun requestCode(): Int = EFTRequestCode.SALE.code

    companion object {
        @Deprecated("")
        const val POS_ACTION = "eu.milavia.smartpos.external.START_SALE"
        @Deprecated("")
        const val REQUEST_KEY = "SALE_REQUEST_KEY_SERIALIZABLE"
    }
}
