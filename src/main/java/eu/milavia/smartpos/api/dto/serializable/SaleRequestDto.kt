/*
 * Describes a sale request as a Java-serializable value; both skip flags default to false when a
 * caller omits them.
 */
package eu.milavia.smartpos.api.dto.serializable

import androidx.annotation.Keep
import java.io.Serializable

@Keep
data class SaleRequestDto(
    val amount: Long,
    val currencyCode: String,
    val documentNr: String,
    val skipReceiptPrint: Boolean = false,
    val skipCustomerReceiptPrint: Boolean = false
) : Serializable {
    companion object {
        private const val serialVersionUID: Long = 0L
    }
}
