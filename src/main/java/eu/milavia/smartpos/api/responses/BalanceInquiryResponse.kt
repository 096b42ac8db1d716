/*
 * Turns the result of a balance inquiry activity into a response object or null. On success no
 * payload is read from the returned intent and the model is set to Unit. On the error code, an
 * ErrorResponseDto is pulled from the intent's nested bundle and stored through the secondary
 * constructor.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto

/**
 * Balance inquiry response class.
 */
class BalanceInquiryResponse private constructor() : EFTResponse<Unit>() {

    companion object {
        /**
         * Create a response.
         * @param resultCode Result code received from POS.
         * @param data Data from response.
         */
        fun create(resultCode: Int, data: Intent?): BalanceInquiryResponse? {
            // Stays null for any other result code, such as a cancelled activity, and for an error
            // result whose payload is absent.
            var response: BalanceInquiryResponse? = null

            when (resultCode) {
                Activity.RESULT_OK -> {
                    response = BalanceInquiryResponse()
                    response.setModel(Unit)
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    val errorResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable(
                            "ERROR_RESPONSE_KEY_SERIALIZABLE"
                        ) as? ErrorResponseDto
                    if (errorResponseDto != null) {
                        response = BalanceInquiryResponse(errorResponseDto)
                    }
                }
            }

            return response
        }
    }

    constructor(error: ErrorResponseDto) : this() {
        setError(error)
    }
}
