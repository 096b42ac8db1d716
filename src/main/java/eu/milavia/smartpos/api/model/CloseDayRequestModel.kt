/*
 * Carries a close-day request's nullable operation id and operator name, copied unchanged into its
 * DTO.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.CloseDayRequestDto

data class CloseDayRequestModel(
    val operationId: String?,
    val operatorName: String?,
) {
    internal fun createDto(): CloseDayRequestDto {
        return CloseDayRequestDto(operationId, operatorName)
    }
}
