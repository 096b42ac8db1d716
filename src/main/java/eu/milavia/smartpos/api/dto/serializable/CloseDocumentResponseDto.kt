/*
 * Serializable result of closing a document.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

/**
 * Declared as the concrete ArrayList, which is itself Serializable.
 */
data class CloseDocumentResponseDto(
    val receiptTextList: ArrayList<String>
): Serializable {

    companion object {
        private const val serialVersionUID = 0L
    }
}
