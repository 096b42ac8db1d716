/*
 * Holds an installment operation's outcome, authorized amounts, card details and receipt text as a
 * Java-serializable value object.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

data class InstallmentResponseDto(
  val operationId: String,
  val cryptogram: String,
  val documentNr: String,
  val amountAuthorized: Long,
  val amountAdditional: Long?,
  val authCode: String?,
  val RRN: String?,
  val STAN: String?,
  val cardType: String?,
  val state: String,
  val CVMApplied: java.util.ArrayList<String>,
  val receiptText: String?,
  val actionCode: String
) : Serializable {
  companion object {
    /**
     * Both ends must declare this same value, or deserialization fails.
     */
    private const val serialVersionUID = 0L
  }
}
