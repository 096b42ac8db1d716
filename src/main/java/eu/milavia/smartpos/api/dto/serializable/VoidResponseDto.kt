package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

/**
 * Serializable DTO for a void response.
 *
 * @property operationId your ID of the void transaction sent with the request
 * @property cryptogram cryptogram of the void transaction
 * @property documentNr document number of this operation
 * @property amountAuthorized amount that was voided
 * @property amountAdditional additional amount of voided transaction
 * @property authCode authorization code
 * @property RRN Retrieval Reference Number
 * @property STAN STAN number
 * @property cardType information of the card type used
 * @property state of the transaction
 * @property receiptText text representation of the receipt
 */
data class VoidResponseDto(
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
    val receiptText: String? = null
) : Serializable {
    /**
     * The constructor is not run on deserialization, so fields absent from the stream become null
     * or 0, even non-null Strings.
     */
    companion object {
        /**
         * Changing this ID makes earlier serialized instances unreadable.
         */
        private const val serialVersionUID = 0L
    }
}
