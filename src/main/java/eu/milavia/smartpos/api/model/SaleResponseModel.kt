/*
 * Wraps a sale result received as a SaleResponseDto in an immutable data class. The private
 * constructor makes createFromDto the only way to build one, so every instance mirrors a DTO field
 * by field.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.SaleResponseDto

import java.util.ArrayList

data class SaleResponseModel private constructor(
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
    val actionCode: String,
    val cardPan: String,
    val cardName: String,
    val additionalAmounts: ArrayList<String>,
    val dccStatus: String
) {
    companion object {
        /**
         * The DTO's lists are handed over by reference, not copied.
         */
        fun createFromDto(saleResponseDto: SaleResponseDto): SaleResponseModel {
            // Arguments are positional and must follow the constructor order. Three fields are
            // renamed on the way: cardPAN becomes cardPan, amountsAdditional becomes
            // additionalAmounts and DCCResult becomes dccStatus.
            return SaleResponseModel(
                saleResponseDto.operationId,
                saleResponseDto.cryptogram,
                saleResponseDto.documentNr,
                saleResponseDto.amountAuthorized,
                saleResponseDto.amountAdditional,
                saleResponseDto.authCode,
                saleResponseDto.RRN,
                saleResponseDto.STAN,
                saleResponseDto.cardType,
                saleResponseDto.state,
                saleResponseDto.CVMApplied,
                saleResponseDto.receiptText,
                saleResponseDto.actionCode,
                saleResponseDto.cardPAN,
                saleResponseDto.cardName,
                saleResponseDto.amountsAdditional,
                saleResponseDto.DCCResult
            )
        }
    }
}
