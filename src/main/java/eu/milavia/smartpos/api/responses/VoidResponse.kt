/*
 * Produces a VoidResponse from the result of a void request. On success it carries a
 * VoidResponseModel built from the Intent's VoidResponseDto; on the error code it carries the
 * ErrorResponseDto.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto
import eu.milavia.smartpos.api.dto.serializable.VoidResponseDto
import eu.milavia.smartpos.api.model.VoidResponseModel

public class VoidResponse private constructor() : EFTResponse<VoidResponseModel>() {

    /**
     * Only this constructor is marked public explicitly; the data constructor is public too under
     * Kotlin's default visibility.
     */
    public constructor(error: ErrorResponseDto) : this() {
        super.error = error
    }

    constructor(data: VoidResponseModel) : this() {
        super.model = data
    }

    companion object {
        private const val RESPONSE_KEY = "VOID_RESPONSE_KEY_SERIALIZABLE"

        fun create(resultCode: Int, data: Intent?): VoidResponse? {
            // The when is a statement here, so every path that does not return inside a let,
            // including unmatched codes, falls through to the final return null.
            when (resultCode) {
                Activity.RESULT_OK -> {
                    val voidResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable(RESPONSE_KEY) as? VoidResponseDto
                    voidResponseDto?.let {
                        return VoidResponse(VoidResponseModel.createFromDto(it))
                    }
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    val errorResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE") as? ErrorResponseDto
                    errorResponseDto?.let {
                        return VoidResponse(it)
                    }
                }
            }
            return null
        }
    }
}
