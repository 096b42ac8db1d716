/*
 * Wraps plain text to print in a Java-serializable request object.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

data class PrintPlaintextRequestDto(
    val text: String
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0
    }
}
