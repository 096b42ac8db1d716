/*
 * Java-serializable request for closing the day.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

/**
 * Both fields are nullable, so either one may be left out.
 */
data class CloseDayRequestDto(
    val operationId: String?,
    val operatorName: String?
): Serializable {

    companion object {
        /**
         * A fixed UID keeps the serialized form compatible as long as the fields stay the same.
         */
        private const val serialVersionUID = 0L
    }
}
