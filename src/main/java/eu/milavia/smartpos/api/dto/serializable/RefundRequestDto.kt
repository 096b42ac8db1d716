/*
 * Serializable refund request; amount, currency and document number are required, while STAN, date
 * and RRN are nullable.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable
import java.util.Date

data class RefundRequestDto(
    val refundAmount: Long,
    val currencyCode: String,
    val documentNr: String,
    val stan: String?,
    val date: Date?,
    val rrn: String?,
    val skipReceiptPrint: Boolean = false,
    val skipCustomerReceiptPrint: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0
    }
}
