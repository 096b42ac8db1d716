package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

/**
 * Serializable DTO for a set application mode response.
 *
 * @property mode application mode that was set
 */
data class SetApplicationModeResponseDto(
    val mode: String
) : Serializable {
    companion object {
        /**
         * Explicit, so Java does not derive an ID that changes with fields.
         */
        private const val serialVersionUID = 0L
    }
}
