package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.RefundRequestDto
import java.util.Date

/**
 * Parameters for initiating a refund operation.
 *
 * @property refundAmount Amount to refund.
 * @property currencyCode Currency code.
 * @property documentNr Retailer's document number.
 * @property stan Original transaction's System Trace Audit Number (optional).
 * @property date Original transaction's date (optional).
 * @property rrn Original transaction's Retrieval Reference Number (optional).
 * @property skipReceiptPrint If true, receipt printing is skipped.
 * @property skipCustomerReceiptPrint If true, customer receipt printing is skipped.
 */
data class RefundRequestModel(
    val refundAmount: Long,
    val currencyCode: String,
    val documentNr: String,
    val stan: String?,
    val date: Date?,
    val rrn: String?,
    val skipReceiptPrint: Boolean = false,
    val skipCustomerReceiptPrint: Boolean = false,
) {
    /** Converts a model into a DTO. */
    internal fun createDto() =
        RefundRequestDto(
            refundAmount = refundAmount,
            currencyCode = currencyCode,
            documentNr = documentNr,
            stan = stan,
            date = date,
            rrn = rrn,
            skipReceiptPrint = skipReceiptPrint,
            skipCustomerReceiptPrint = skipCustomerReceiptPrint,
        )
}
