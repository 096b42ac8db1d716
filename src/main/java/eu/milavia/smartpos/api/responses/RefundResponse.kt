/*
 * Builds a RefundResponse from an activity result. On success, the RefundResponseDto in the
 * Intent's bundle is converted to a RefundResponseModel; on the error code, the ErrorResponseDto
 * is wrapped instead. create sets either a model or an error, not both, and returns null when the
 * expected DTO is absent or the code is unrecognised.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto
import eu.milavia.smartpos.api.dto.serializable.RefundResponseDto
import eu.milavia.smartpos.api.model.RefundResponseModel

class RefundResponse private constructor() : EFTResponse<RefundResponseModel>() {

    constructor(error: ErrorResponseDto) : this() {
        super.error = error
    }

    constructor(data: RefundResponseModel) : this() {
        super.model = data
    }

    companion object {
        /**
         * The success DTO is stored under this key inside the "INTENT_BUNDLE" bundle; the error
         * DTO uses a separate fixed key.
         */
        private const val RESPONSE_KEY_SERIALIZABLE = "REFUND_RESPONSE_KEY_SERIALIZABLE"

        fun create(resultCode: Int, data: Intent?): RefundResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val refundResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable(RESPONSE_KEY_SERIALIZABLE) as? RefundResponseDto
                    // A RESULT_OK without a RefundResponseDto yields null, not an empty success.
                    refundResponseDto?.let {
                        return RefundResponse(RefundResponseModel.createFromDto(it))
                    }
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    val errorResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE") as? ErrorResponseDto
                    errorResponseDto?.let {
                        return RefundResponse(it)
                    }
                }
                else -> null
            }
        }
    }
}
