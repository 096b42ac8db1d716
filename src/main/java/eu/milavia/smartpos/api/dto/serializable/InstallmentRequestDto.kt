/*
 * Java-serializable installment payment request with amount, currency code and document number;
 * the installment count and provider may be null.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

data class InstallmentRequestDto(
    val amount: Long,
    val currencyCode: String,
    val documentNr: String,
    val installmentPaymentCount: Int?,
    val installmentProvider: String?,

    val skipReceiptPrint: Boolean = false,
    val skipCustomerReceiptPrint: Boolean = false
): Serializable
{
    private companion object {
        private const val serialVersionUID = 0L
    }
}
