/*
 * Turns a transaction-status DTO into an immutable data class. The private constructor leaves the
 * companion factory as the only way to build one, and that factory copies the DTO's ten fields
 * across one to one. The authorized amount is always present, while the additional amount, auth
 * code, RRN, STAN and card type may be null.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.GetTransactionStatusResponseDto

/**
 * Response for transaction status lookup.
 */
data class GetTransactionStatusResponseModel private constructor(
    val operationId: String,
    val cryptogram: String,
    val documentNr: String,
    val amountAuthorized: Long,
    val amountAdditional: Long?,
    val authCode: String?,
    val RRN: String?,
    val STAN: String?,
    val cardType: String?,
    val state: String
) {
    companion object {
        fun createFromDto(getTransactionStatusResponseDto: GetTransactionStatusResponseDto): GetTransactionStatusResponseModel {
            // Arguments are positional and many neighbouring parameters are Strings, so reordering
            // the parameters on either side would swap values without a compile error.
            return GetTransactionStatusResponseModel(
                getTransactionStatusResponseDto.operationId,
                getTransactionStatusResponseDto.cryptogram,
                getTransactionStatusResponseDto.documentNr,
                getTransactionStatusResponseDto.amountAuthorized,
                getTransactionStatusResponseDto.amountAdditional,
                getTransactionStatusResponseDto.authCode,
                getTransactionStatusResponseDto.RRN,
                getTransactionStatusResponseDto.STAN,
                getTransactionStatusResponseDto.cardType,
                getTransactionStatusResponseDto.state
            )
        }
    }
}
