package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.PrintTotalsRequestDto

/**
 * Parameters for printing totals.
 *
 * @property operatorId Operator's ID. Optional.
 * @property operatorName Operator's name. Optional.
 */
data class PrintTotalsRequestModel(
    val operatorId: String?,
    val operatorName: String?,
) {
    /**
     * Converts a model into a DTO. Null operator fields stay null and are not replaced with
     * defaults.
     */
    internal fun createDto() =
        PrintTotalsRequestDto(
            operatorId = operatorId,
            operatorName = operatorName,
        )
}
