package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

/**
 * Serializable DTO for a void request.
 *
 * @property operationId your ID of the transaction to void/cancel
 * @property skipReceiptPrint skip receipt printing
 * @property skipCustomerReceiptPrint skip customer receipt printing
 * @property partialVoidAmount partial void amount
 */
data class VoidRequestDto(
    val operationId: String,
    val skipReceiptPrint: Boolean = false,
    val skipCustomerReceiptPrint: Boolean = false,
    val partialVoidAmount: Long = 0L
) : Serializable {
    companion object {
        /**
         * Deserialization skips the constructor, so a field absent from the stream reads as false
         * or 0, matching these defaults.
         */
        private const val serialVersionUID = 0L
    }
}
