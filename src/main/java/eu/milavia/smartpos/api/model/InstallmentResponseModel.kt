/*
 * Builds an immutable installment-transaction result from its DTO. The constructor is private, so
 * the companion factory is the only entry point, and it copies all thirteen fields in order.
 * Besides the status fields, the model carries the applied CVM list, optional receipt text and a
 * required action code. As a data class, its equality compares every field, including the contents
 * of the list.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.InstallmentResponseDto

import java.util.ArrayList

/**
 * Response for installment transactions.
 */
data class InstallmentResponseModel private constructor(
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
    val CVMApplied: ArrayList<String>,
    val receiptText: String?,
    val actionCode: String
) {
    companion object {
        fun createFromDto(installmentResponseDto: InstallmentResponseDto): InstallmentResponseModel {
            // The order here must match the constructor exactly, since most parameters are Strings
            // and a swapped pair would still compile.
            return InstallmentResponseModel(
                installmentResponseDto.operationId,
                installmentResponseDto.cryptogram,
                installmentResponseDto.documentNr,
                installmentResponseDto.amountAuthorized,
                installmentResponseDto.amountAdditional,
                installmentResponseDto.authCode,
                installmentResponseDto.RRN,
                installmentResponseDto.STAN,
                installmentResponseDto.cardType,
                installmentResponseDto.state,
                installmentResponseDto.CVMApplied,
                installmentResponseDto.receiptText,
                installmentResponseDto.actionCode
            )
        }
    }
}
