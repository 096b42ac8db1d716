/*
 * Holds device identity, last and scheduled end-of-day times and merchant location as one
 * Java-serializable value, with every field non-null.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable
import java.util.Date

data class GetDeviceInfoResponseDto(
    val alias: String,
    val applicationMode: String,
    val deviceSerialNo: String,

    val lastEOD: Date,
    val scheduledEOD: Date,

    val merchantName: String,
    val merchantRegNum: String,
    val shopName: String,
    val address: String,
    val city: String
): Serializable
{
    private companion object {
        /**
         * Fixed version id that Java deserialization compares against the stream's id.
         */
        private const val serialVersionUID = 0L
    }
}
