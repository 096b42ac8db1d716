/*
 * Converts an activity result code and an optional Intent into an IsReadyForPaymentResponse. A
 * success code gives a Unit model, the error code gives the error DTO, and anything else gives
 * null.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto

/**
 * The no-argument constructor is private, so outside code can only build error instances; success
 * instances come from create.
 */
class IsReadyForPaymentResponse private constructor() : EFTResponse<Unit>() {
    constructor(error: ErrorResponseDto) : this() {
        super.error = error
    }

    companion object {

        fun create(resultCode: Int, data: Intent?): IsReadyForPaymentResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val response = IsReadyForPaymentResponse()
                    response.model = Unit
                    response
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    val errorResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE") as? ErrorResponseDto
                    // When the DTO is null, this let yields null, so the branch and create return
                    // null.
                    errorResponseDto?.let {
                        return IsReadyForPaymentResponse(it)
                    }
                }
                else -> null
            }
        }
    }
}
