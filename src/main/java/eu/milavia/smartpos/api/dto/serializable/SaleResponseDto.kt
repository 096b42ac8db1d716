/*
 * Holds a sale's result as a Java-serializable value with read-only properties; it has more fields
 * than the refund response, such as CVMApplied and DCCResult.
 */
package eu.milavia.smartpos.api.dto.serializable

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SaleResponseDto(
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
    val CVMApplied: ArrayList<String>,
    val receiptText: String?,
    val actionCode: String,
    val cardPAN: String,
    val cardName: String,
    val amountsAdditional: ArrayList<String>,
    val DCCResult: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
