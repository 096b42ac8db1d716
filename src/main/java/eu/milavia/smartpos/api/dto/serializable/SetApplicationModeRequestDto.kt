package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

/**
 * Serializable DTO for a set application mode request.
 *
 * @property mode application mode to set
 * @property apiKey API key
 */
data class SetApplicationModeRequestDto(
    val mode: String,
    val apiKey: String
) : Serializable {
    companion object {
        /**
         * Pinned so serialized instances stay readable across field changes to this class.
         */
        private const val serialVersionUID = 0L
    }
}
