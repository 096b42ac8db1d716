/*
 * Assembles the explicit Intent for the plaintext-print action once, at construction. A serialized
 * DTO from printModel, the fixed version literal and the caller's ECR version go into a Bundle
 * stored under INTENT_BUNDLE. The Intent targets the debug or release package. intent() then
 * returns that single instance, and requestCode() supplies the PRINT_PLAINTEXT code.
 */
package eu.milavia.smartpos.api.requests

import android.content.Intent
import android.os.Bundle

import eu.milavia.smartpos.api.EFTRequest
import eu.milavia.smartpos.api.EFTRequestCode
import eu.milavia.smartpos.api.SmartPosLogger
import eu.milavia.smartpos.api.model.PrintPlaintextRequestModel
import eu.milavia.smartpos.api.responses.PrintPlaintextResponse

class PrintPlaintextRequest internal constructor(
    private val printModel: PrintPlaintextRequestModel,
    private val log: SmartPosLogger,
    private val isDebug: Boolean = false,
    private val ecrVersion: String
) :
    EFTRequest<Unit, PrintPlaintextResponse> {

    // Built once at construction; intent() always returns this instance
    private val intent: Intent

    init {
        // This local shadows the field of the same name, which is why the last step of init has to
        // write this.intent to set the field rather than the local.
        val intent = Intent()
        intent.action = POS_ACTION
        val packageName =
            if (isDebug) "eu.milavia.smartpos.debug" else "eu.milavia.smartpos"
        intent.setPackage(packageName)
        if (log.isDebugEnabled()) {
            log.onDebug("Created intent for application eu.milavia.smartpos with action $POS_ACTION")
        }

        val printPlaintextRequestBundle = Bundle().apply {
            // createDto() runs only here, so edits made to printModel after construction never
            // reach the Intent.
            putSerializable(
                REQUEST_KEY,
                printModel.createDto()
            )
            putString("VERSION_REQUEST_KEY", "1.8.0@A5DDD83F")
            // The guard avoids building printModel's string form when debug logging is off.
            if (log.isDebugEnabled()) {
                log.onDebug("Created bundle with request key $REQUEST_KEY and print request model $printModel")
            }
        }
        intent.putExtra("INTENT_BUNDLE", printPlaintextRequestBundle)

        // The MIME type is fixed to application/octet-stream, as in every request here that
        // carries a DTO.
        intent.type = "application/octet-stream"
        if (log.isDebugEnabled()) {
            log.onDebug("Set intent type to ${intent.type}")
        }
        printPlaintextRequestBundle.putString("ECR_VERSION_KEY", ecrVersion)

        intent.addFlags(
            Intent.FLAG_ACTIVITY_REORDER_TO_FRONT or Intent.FLAG_ACTIVITY_NO_ANIMATION
        )

        this.intent = intent
    }

    override fun intent(): Intent = intent

    override fun requestCode(): Int = EFTRequestCode.PRINT_PLAINTEXT.code


    companion object {
        @Deprecated("")
        const val POS_ACTION = "eu.milavia.smartpos.external.START_PRINT_PLAINTEXT"
        @Deprecated("")
        const val REQUEST_KEY = "PRINT_PLAINTEXT_REQUEST_KEY_SERIALIZABLE"
    }
}
