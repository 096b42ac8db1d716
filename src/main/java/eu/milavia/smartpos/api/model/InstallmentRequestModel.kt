package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.InstallmentRequestDto

/**
 * Request model for installment transactions.
 *
 * @param amount transaction amount
 * @param currencyCode currency code
 * @param documentNr document number
 * @param installmentPaymentCount number of installments
 * @param installmentProvider provider identifier
 */
data class InstallmentRequestModel(
    val amount: Long,
    val currencyCode: String,
    val documentNr: String,
    val installmentPaymentCount: Int?,
    val installmentProvider: String?,
    val skipReceiptPrint: Boolean = false,
    val skipCustomerReceiptPrint: Boolean = false
) {
    /**
     * Internal, so callers outside the module pass the model and never build the DTO.
     */
    internal fun createDto(): InstallmentRequestDto {
        // The DTO arguments are positional. Skip flags the caller leaves out arrive here as false.
        return InstallmentRequestDto(
            amount,
            currencyCode,
            documentNr,
            installmentPaymentCount,
            installmentProvider,
            skipReceiptPrint,
            skipCustomerReceiptPrint
        )
    }
}
