/*
 * Java-serializable transaction status result: operation id, cryptogram, document number,
 * authorized amount and state are non-null, while the additional amount, auth code, RRN, STAN and
 * card type may be null.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

data class GetTransactionStatusResponseDto (
    val operationId: String,
    val cryptogram: String,
    val documentNr: String,
    val amountAuthorized: Long,
    val amountAdditional: Long?,
    val authCode: String?,
    val RRN: String?,
    val STAN: String?,
    val cardType: String?,
    val state: String
): Serializable
{
    private companion object {
        private const val serialVersionUID = 0L
    }
}
