/*
 * Builds a GetDeviceInfoResponse from the device info activity result. RESULT_OK expects a
 * GetDeviceInfoResponseDto and maps it to a model with createFromDto, and the error code expects
 * an ErrorResponseDto. Every other case returns null. Unlike the sibling responses, create has no
 * KDoc and the success key lacks the _KEY_SERIALIZABLE suffix.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto
import eu.milavia.smartpos.api.dto.serializable.GetDeviceInfoResponseDto
import eu.milavia.smartpos.api.model.GetDeviceInfoResponseModel

/**
 * Get device info response class.
 */
class GetDeviceInfoResponse private constructor() : EFTResponse<GetDeviceInfoResponseModel>() {
    companion object {

        /**
         * Read from the INTENT_BUNDLE extra on success. If the returned bundle stores the DTO
         * under any other key, the lookup finds nothing and create returns null even for
         * RESULT_OK.
         */
        private const val RESPONSE_KEY = "GET_DEVICE_INFO_RESPONSE"

        fun create(resultCode: Int, data: Intent?): GetDeviceInfoResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val serializedResponse = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable(RESPONSE_KEY) as? GetDeviceInfoResponseDto

                    if (serializedResponse != null) {
                        GetDeviceInfoResponse(
                            GetDeviceInfoResponseModel.createFromDto(
                                serializedResponse
                            )
                        )
                    } else {
                        null
                    }
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    val errorResponse = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE") as? ErrorResponseDto

                    if (errorResponse != null) {
                        GetDeviceInfoResponse(errorResponse)
                    } else {
                        null
                    }
                }
                else -> {
                    null
                }
            }
        }
    }

    constructor(data: GetDeviceInfoResponseModel) : this() {
        setModel(data)
    }

    constructor(errorResponseDto: ErrorResponseDto) : this() {
        setError(errorResponseDto)
    }
}
