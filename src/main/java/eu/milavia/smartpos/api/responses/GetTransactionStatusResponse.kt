/*
 * Parses the result of a transaction status query into a GetTransactionStatusResponse. It uses the
 * same two-branch when as the other responses. A successful result must carry a
 * GetTransactionStatusResponseDto under RESPONSE_KEY_SERIALIZABLE, which createFromDto turns into
 * the model, while the error code must carry an ErrorResponseDto. SetApplicationModeRequest also
 * declares this class as its response type, so the same parser serves that request's results.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto
import eu.milavia.smartpos.api.dto.serializable.GetTransactionStatusResponseDto
import eu.milavia.smartpos.api.model.GetTransactionStatusResponseModel

/**
 * Get transaction status response class.
 */
class GetTransactionStatusResponse private constructor() : EFTResponse<GetTransactionStatusResponseModel>() {
    companion object {

        private const val RESPONSE_KEY_SERIALIZABLE = "GET_TRANSACTION_STATUS_RESPONSE_KEY_SERIALIZABLE"

        /**
         * Create a response.
         * @param resultCode Result code received from POS.
         * @param data Data from response.
         */
        fun create(resultCode: Int, data: Intent?): GetTransactionStatusResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val serializedResponse = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable(RESPONSE_KEY_SERIALIZABLE) as? GetTransactionStatusResponseDto

                    // A null here covers a missing intent, missing bundle, missing key or a value
                    // of a different class, since the chain uses ?. and as?.
                    if (serializedResponse != null) {
                        GetTransactionStatusResponse(
                            GetTransactionStatusResponseModel.createFromDto(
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
                        GetTransactionStatusResponse(errorResponse)
                    } else {
                        null
                    }
                }
                else -> {
                    // Result codes other than RESULT_OK and RESPONSE_CODE_ERROR, such as
                    // RESULT_CANCELED, produce no response.
                    null
                }
            }
        }
    }

    constructor(data: GetTransactionStatusResponseModel) : this() {
        setModel(data)
    }

    constructor(error: ErrorResponseDto) : this() {
        setError(error)
    }
}
