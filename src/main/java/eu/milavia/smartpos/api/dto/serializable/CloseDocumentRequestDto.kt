/*
 * Serializable request that closes a document made up of several operations.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

/**
 * Both skip flags default to false, so a caller that leaves them out skips neither receipt.
 */
data class CloseDocumentRequestDto(
    val documentNr: String,
    val operationIdList: List<String>,
    val skipReceiptPrint: Boolean = false,
    val skipCustomerReceiptPrint: Boolean = false
): Serializable {

    companion object {
        private const val serialVersionUID = 0L
    }
}
