/*
 * Holds a refund's result as a Java-serializable value with read-only properties; receiptText
 * defaults to null when omitted.
 */
package eu.milavia.smartpos.api.dto.serializable

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class RefundResponseDto(
    val operationId:String,
    val cryptogram: String,
    val documentNr: String,
    val amountAuthorized: Long,
    val amountAdditional: Long?,
    val authCode: String?,
    val RRN: String?,
    val STAN: String?,
    val cardType: String?,
    val state: String,
    val receiptText: String? = null,
    val actionCode: String
) : Serializable {
    companion object {
        /**
         * A fixed UID keeps the auto-computed one from changing with the fields and failing
         * deserialization.
         */
        private const val serialVersionUID: Long = 0L
    }
}
