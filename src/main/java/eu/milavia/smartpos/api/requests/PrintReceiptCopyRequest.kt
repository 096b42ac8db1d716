/*
 * Prepares, once in init, the explicit Intent for the receipt-copy print action. A DTO from
 * printModel, the fixed version literal and the caller's ECR version are packed into a Bundle
 * under INTENT_BUNDLE. The Intent is aimed at the debug or release package and carries the
 * octet-stream type. Later calls to intent() reuse that object, and requestCode() returns the
 * PRINT_RECEIPT_COPY code.
 */
package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.PrintReceiptCopyRequestModel
import eu.milavia.smartpos.api.responses.PrintReceiptCopyResponse

/**
 * isDebug defaults to false, but ecrVersion after it has no default, so omitting isDebug forces
 * ecrVersion to be passed as a named argument.
 */
class PrintReceiptCopyRequest internal constructor(
    private val printModel: PrintReceiptCopyRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) :
    EFTRequest<Unit, PrintReceiptCopyResponse> {

    // Built once at construction; intent() always returns this instance
    private val intent: Intent

    init {
        // The local name hides the field until the final this.intent assignment.
        val intent = Intent()
        intent.action = POS_ACTION
        val packageName =
            if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos"
        intent.setPackage(packageName)
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val printReceiptCopyRequestBundle = Bundle().apply {
            // The DTO is taken from printModel a single time, so later changes to the model are
            // not sent.
            putSerializable(
                REQUEST_KEY,
                printModel.createDto()
            )
            putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
            if (log.isDebugEnabled()) {
                log.onDebug("Created bundle with request key $REQUEST_KEY and print request model $printModel")
            }
        }
        intent.putExtra("INTENT_BUNDLE", printReceiptCopyRequestBundle)

        intent.type = "application/octet-stream"
        if (log.isDebugEnabled()) {
            log.onDebug("Set intent type to ${intent.type}")
        }
        printReceiptCopyRequestBundle.putString("ECR_VERSION_KEY", ecrVersion)

        intent.addFlags(
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )

        // The field is a val without an initializer, so it must be assigned exactly once here, on
        // every path through init.
        this.intent = intent
    }

    /**
     * Callers all share this one Intent, and any mutation they make persists.
     */
    override fun intent(): Intent = intent

    override fun requestCode(): Int = EFTRequestCode.PRINT_RECEIPT_COPY.code


    companion object {
        @Deprecated("")
        const val POS_ACTION = "eu.milavia.smartpos.external.START_PRINT_RECEIPT_COPY"
        @Deprecated("")
        const val REQUEST_KEY = "PRINT_RECEIPT_COPY_REQUEST_KEY_SERIALIZABLE"
    }
}
