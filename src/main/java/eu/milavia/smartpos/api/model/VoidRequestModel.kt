/*
 * Describes a void of an earlier operation and maps it to VoidRequestDto.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.VoidRequestDto

data class VoidRequestModel(
    val operationId: String,
    val skipReceiptPrint: Boolean = false,
    val skipCustomerReceiptPrint: Boolean = false,
    val partialVoidAmount: Long = 0L
) {
    /**
     * Thanks to the defaults a caller may give only operationId; the values go positionally in
     * declaration order.
     */
    internal fun createDto() = VoidRequestDto (
        operationId,
        skipReceiptPrint,
        skipCustomerReceiptPrint,
        partialVoidAmount
    )
}
