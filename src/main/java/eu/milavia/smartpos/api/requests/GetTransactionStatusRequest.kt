package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.GetTransactionStatusRequestModel
import eu.milavia.smartpos.api.model.GetTransactionStatusResponseModel
import eu.milavia.smartpos.api.responses.GetTransactionStatusResponse

/**
 * User wants to request details for a transaction that is currently in progress.
 *
 * @param getTransactionStatusModel a parameter object encapsulating the get transaction status request parameters.
 * @param log Reference to logging implementation.
 * @param isDebug use this flag to point to debug SmartPOS application.
 * @param ecrVersion the version of host application
 */
class GetTransactionStatusRequest(
    private val getTransactionStatusModel: GetTransactionStatusRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) : EFTRequest<GetTransactionStatusResponseModel, GetTransactionStatusResponse> {

    private companion object {
        @Deprecated("")
        internal const val POS_ACTION = "eu.milavia.smartpos.external.START_GET_TRANSACTION_STATUS"
        @Deprecated("")
        internal const val REQUEST_KEY = "GET_TRANSACTION_STATUS_REQUEST_KEY_SERIALIZABLE"
    }

    /**
     * Fixed in init. Every intent() call hands back this one instance, so callers share any extras
     * they add to it.
     */
    private val intent: Intent

    init {
        val intent = Intent()
        intent.action = POS_ACTION
        // isDebug true targets eu.milavia.smartpos.debug, and false targets eu.milavia.smartpos.
        // setPackage limits resolution to that package.
        intent.setPackage(if (isDebug) { "eu.milavia.smartpos.debug" } else { "eu.milavia.smartpos" })
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val bundle = Bundle()
        bundle.putSerializable(REQUEST_KEY, getTransactionStatusModel.createDto())
        bundle.putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
        if (log.isDebugEnabled()) {
            // Guarded so the model's toString is only evaluated with debug logging on.
            log.onDebug("Created bundle with request key $REQUEST_KEY and get transaction status request model $getTransactionStatusModel")
        }
        intent.putExtra("INTENT_BUNDLE", bundle)
        // Setting a type means only filters declaring application/octet-stream match this intent.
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
        return EFTRequestCode.GET_TRANSACTION_STATUS.code
    }
}
