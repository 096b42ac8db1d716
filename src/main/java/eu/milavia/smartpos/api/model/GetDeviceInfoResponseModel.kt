/*
 * Exposes device, merchant and shop details received in a GetDeviceInfoResponseDto; the companion
 * factory copies every field one to one into the model.
 */
package eu.milavia.smartpos.api.model

import eu.milavia.smartpos.api.dto.serializable.GetDeviceInfoResponseDto
import java.util.Date

data class GetDeviceInfoResponseModel(
    val alias: String,
    val applicationMode: String,
    val deviceSerialNo: String,
    val lastEOD: Date,
    val scheduledEOD: Date,
    val merchantName: String,
    val merchantRegNum: String,
    val shopName: String,
    val address: String,
    val city: String,
) {
    companion object {
        fun createFromDto(dto: GetDeviceInfoResponseDto): GetDeviceInfoResponseModel {
            // Arguments are positional, so their order must match the constructor's; swapping two
            // String fields would still compile.
            return GetDeviceInfoResponseModel(
                dto.alias,
                dto.applicationMode,
                dto.deviceSerialNo,
                dto.lastEOD,
                dto.scheduledEOD,
                dto.merchantName,
                dto.merchantRegNum,
                dto.shopName,
                dto.address,
                dto.city
            )
        }
    }
}
