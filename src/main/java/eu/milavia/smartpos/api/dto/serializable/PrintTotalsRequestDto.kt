/*
 * Serializable totals-print request; operator ID and name are both optional and may be null.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

data class PrintTotalsRequestDto(
  val operatorId: String?,
  val operatorName: String?
) : Serializable {
  companion object {
    private const val serialVersionUID = 0L
  }
}
