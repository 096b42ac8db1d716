/*
 * Wraps the receipt text lines from a closed document, built from its DTO by the companion
 * factory.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.CloseDocumentResponseDto

data class CloseDocumentResponseModel(
    val receiptTextList: ArrayList<String>,
) {
    companion object {
        fun createFromDto(closeDocumentResponseDto: CloseDocumentResponseDto): CloseDocumentResponseModel {
            // Passes the DTO's list reference rather than a copy, so both objects share one
            // ArrayList.
            return CloseDocumentResponseModel(
                closeDocumentResponseDto.receiptTextList
            )
        }
    }
}
