package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.PrintPlaintextRequestDto

/**
 * Parameters for printing plain text.
 *
 * @property text Text to print, passed to the DTO unchanged.
 */
data class PrintPlaintextRequestModel(
    val text: String,
) {
    internal fun createDto() = PrintPlaintextRequestDto(text)
}
