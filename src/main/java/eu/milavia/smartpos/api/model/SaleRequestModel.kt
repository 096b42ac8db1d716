package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.SaleRequestDto

/**
 * Parameters for initiating a sale operation.
 *
 * @property amount Sale amount.
 * @property currencyCode Currency code.
 * @property documentNr Retailer's document number.
 * @property skipReceiptPrint If true, receipt printing is skipped.
 * @property skipCustomerReceiptPrint If true, customer receipt printing is skipped.
 */
data class SaleRequestModel(
    val amount: Long,
    val currencyCode: String,
    val documentNr: String,
    val skipReceiptPrint: Boolean = false,
    val skipCustomerReceiptPrint: Boolean = false,
) {
    /**
     * Converts a model into a DTO. The amount is passed as given, without a zero or sign check.
     * Both skip flags default to false, so receipts print unless disabled.
     */
    internal fun createDto() =
        SaleRequestDto(
            amount = amount,
            currencyCode = currencyCode,
            documentNr = documentNr,
            skipReceiptPrint = skipReceiptPrint,
            skipCustomerReceiptPrint = skipCustomerReceiptPrint,
        )
}
