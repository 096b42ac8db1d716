/*
 * Maps the result code and intent returned by the close day activity to a CloseDayResponse or
 * null. It follows the same rules as BalanceInquiryResponse, written as a single when expression.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto

/**
 * Close day response class.
 *
 */
class CloseDayResponse private constructor() : EFTResponse<Unit>() {


    companion object {
        /**
         * Create a response.
         * @param resultCode Result code received from POS.
         * @param data Data from response.
         */
        fun create(resultCode: Int, data: Intent?): CloseDayResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val response = CloseDayResponse()
                    // Success carries no payload, so the intent is not read and Unit stands as the
                    // model.
                    response.setModel(Unit)
                    response
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    // The safe cast yields null when data, the INTENT_BUNDLE extra or the error
                    // key is missing, or when the stored value is of another type.
                    val errorResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable(
                            "ERROR_RESPONSE_KEY_SERIALIZABLE"
                        ) as? ErrorResponseDto
                    if (errorResponseDto != null) {
                        CloseDayResponse(errorResponseDto)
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

    constructor(error: ErrorResponseDto) : this() {
        setError(error)
    }
}
