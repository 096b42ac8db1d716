package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.RefundResponseDto

/**
 * Result of a refund operation.
 *
 * @property operationId Unique identifier of the operation.
 * @property cryptogram Encrypted receipt information.
 * @property documentNr Retailer's document number.
 * @property amountAuthorized Final refund amount.
 * @property amountAdditional Final additional amount.
 * @property authCode Authorization code.
 * @property RRN Retrieval Reference Number.
 * @property STAN System Trace Audit Number.
 * @property cardType Card type.
 * @property state Operation state.
 * @property receiptText Plain text representation of the receipt.
 * @property actionCode Transaction status code.
 */
data class RefundResponseModel private constructor(
    val operationId: String,
    val cryptogram: String,
    val documentNr: String,
    val amountAuthorized: Long,
    val amountAdditional: Long?,
    val authCode: String?,
    val RRN: String?,
    val STAN: String?,
    val cardType: String?,
    val state: String,
    val receiptText: String?,
    val actionCode: String,
) {
    /**
     * The constructor is private, so createFromDto is the only way to build this model. Callers
     * cannot make a response with arbitrary values.
     */
    companion object {
        fun createFromDto(refundResponseDto: RefundResponseDto) =
            with(refundResponseDto) {
                // Fields are copied one to one with no conversion, validation or defaulting.
                // Optional values such as amountAdditional and authCode stay null when the DTO has
                // none.
                RefundResponseModel(
                    operationId = operationId,
                    cryptogram = cryptogram,
                    documentNr = documentNr,
                    amountAuthorized = amountAuthorized,
                    amountAdditional = amountAdditional,
                    authCode = authCode,
                    RRN = RRN,
                    STAN = STAN,
                    cardType = cardType,
                    state = state,
                    receiptText = receiptText,
                    actionCode = actionCode,
                )
            }
    }
}
