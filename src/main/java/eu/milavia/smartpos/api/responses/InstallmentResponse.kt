/*
 * Reads the installment activity's result into an InstallmentResponse carrying either an
 * InstallmentResponseModel or an ErrorResponseDto. create chooses the branch from the result code,
 * fetches a Serializable from the nested INTENT_BUNDLE extra, checks its class with as? and passes
 * it to the matching secondary constructor. The success DTO is first converted by
 * InstallmentResponseModel.createFromDto. Null comes back whenever the code is unrecognised or the
 * expected payload is absent.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto
import eu.milavia.smartpos.api.dto.serializable.InstallmentResponseDto
import eu.milavia.smartpos.api.model.InstallmentResponseModel

/**
 * Installment response class.
 */
class InstallmentResponse private constructor() : EFTResponse<InstallmentResponseModel>() {
    companion object {

        private const val RESPONSE_KEY_SERIALIZABLE = "INSTALLMENT_RESPONSE_KEY_SERIALIZABLE"

        /**
         * Create a response.
         * @param resultCode Result code received from POS.
         * @param data Data from response.
         */
        fun create(resultCode: Int, data: Intent?): InstallmentResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val serializedResponse = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable(RESPONSE_KEY_SERIALIZABLE) as? InstallmentResponseDto

                    // createFromDto runs only for a non-null DTO, so it never receives a missing
                    // payload.
                    if (serializedResponse != null) {
                        InstallmentResponse(
                            InstallmentResponseModel.createFromDto(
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
                        // A RESPONSE_CODE_ERROR result without an ErrorResponseDto also returns
                        // null, so callers cannot tell it apart from an unknown result code.
                        InstallmentResponse(errorResponse)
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

    constructor(data: InstallmentResponseModel) : this() {
        setModel(data)
    }

    constructor(error: ErrorResponseDto) : this() {
        setError(error)
    }
}
