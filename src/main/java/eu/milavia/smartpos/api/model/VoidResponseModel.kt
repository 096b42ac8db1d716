package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.VoidResponseDto

/**
 * The constructor is private, so instances come only from createFromDto; amounts stay in minor
 * units, as received.
 */
data class VoidResponseModel private constructor(

    /**
     * Unique id of the operation
     */
    val operationId: String,

    /**
     * Cryptogram.
     */
    val cryptogram: String,

    /**
     * transaction document number
     */
    val documentNr: String,

    /**
     * Authorized amount in minor units
     */
    val amountAuthorized: Long,

    /**
     * Additional amount in minor units
     */
    val amountAdditional: Long?,

    /**
     * Authorization code from host for this transaction
     */
    val authCode: String?,

    /**
     * Retrieval reference number
     */
    val RRN: String?,

    /**
     * System trace audit number
     */
    val STAN: String?,

    /**
     * Type of the card that was used in transaction
     */
    val cardType: String?,

    /**
     * Final state of this operation.
     */
    val state: String,

    /**
     * Receipt text
     */
    val receiptText: String? = null
) {
    companion object {
        /**
         * Copies every DTO field as is, nulls included. Arguments are positional, so they must
         * follow constructor order, and the receiptText default never applies here.
         */
        fun createFromDto(voidResponseDto: VoidResponseDto): VoidResponseModel {
            return VoidResponseModel(
                voidResponseDto.operationId,
                voidResponseDto.cryptogram,
                voidResponseDto.documentNr,
                voidResponseDto.amountAuthorized,
                voidResponseDto.amountAdditional,
                voidResponseDto.authCode,
                voidResponseDto.RRN,
                voidResponseDto.STAN,
                voidResponseDto.cardType,
                voidResponseDto.state,
                voidResponseDto.receiptText
            )
        }
    }
}
