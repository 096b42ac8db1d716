package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.PrintReceiptCopyRequestDto

/**
 * Parameters for printing a copy of a previously executed operation's receipt.
 *
 * @property operationid Unique identifier of the operation whose receipt should be printed.
 */
data class PrintReceiptCopyRequestModel(
    val operationid: String,
) {
    /**
     * Converts a model into a DTO. The operation identifier is passed through unchanged and is not
     * checked.
     */
    internal fun createDto() =
        PrintReceiptCopyRequestDto(
            operationId = operationid,
        )
}
