/*
 * Holds the mode taken from a SetApplicationModeResponseDto, and only internal code can build it
 * from that DTO.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.SetApplicationModeResponseDto

data class SetApplicationModeResponseModel(
    val mode: String
) {
    companion object {
        internal fun createFromDto(dto: SetApplicationModeResponseDto) = SetApplicationModeResponseModel(dto.mode)
    }
}
