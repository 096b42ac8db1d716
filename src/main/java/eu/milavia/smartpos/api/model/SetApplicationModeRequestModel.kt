/*
 * Carries a mode and API key and turns them into the request DTO for internal use.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.SetApplicationModeRequestDto

data class SetApplicationModeRequestModel(
    val mode: String, val apiKey: String
) {
    internal fun createDto() = SetApplicationModeRequestDto(mode, apiKey)
}
