/*
 * Carries a close-document request and copies its fields, in constructor order, into a
 * CloseDocumentRequestDto for the API layer.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.CloseDocumentRequestDto

/**
 * Both skip flags default to false whenever a caller omits them.
 */
data class CloseDocumentRequestModel(
    val documentNr: String,
    val operationIdList: List<String>,
    val skipReceiptPrint: Boolean = false,
    val skipCustomerReceiptPrint: Boolean = false,
) {
    internal fun createDto(): CloseDocumentRequestDto =
        CloseDocumentRequestDto(
            documentNr,
            operationIdList,
            skipReceiptPrint,
            skipCustomerReceiptPrint
        )
}
