/*
 * Holds a transaction-status query: a required operation id plus optional document number and
 * cryptogram, passed unchanged to its DTO.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.GetTransactionStatusRequestDto

data class GetTransactionStatusRequestModel(
    val operationId: String,
    val documentNr: String?,
    val cryptogram: String?,
) {
    internal fun createDto(): GetTransactionStatusRequestDto {
        return GetTransactionStatusRequestDto(operationId, documentNr, cryptogram)
    }
}
