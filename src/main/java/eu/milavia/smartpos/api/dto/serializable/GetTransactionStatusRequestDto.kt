/*
 * Java-serializable status query keyed by operation id; the document number and cryptogram may be
 * null.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

data class GetTransactionStatusRequestDto(
    val operationId: String,
    val documentNr: String?,
    val cryptogram: String?
): Serializable
{
    private companion object {
        private const val serialVersionUID = 0L
    }
}
