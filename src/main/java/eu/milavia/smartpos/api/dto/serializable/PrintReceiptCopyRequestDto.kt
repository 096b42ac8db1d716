/*
 * Serializable request carrying the operation ID whose receipt copy should be printed.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

data class PrintReceiptCopyRequestDto(
    val operationId: String
) : Serializable {
    companion object {
        private const val serialVersionUID = 0L
    }
}
