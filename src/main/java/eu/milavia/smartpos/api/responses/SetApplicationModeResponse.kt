/*
 * Wraps the result of a request to change the application mode. On RESULT_OK, create reads a
 * SetApplicationModeResponseDto from the returned Intent and turns it into a
 * SetApplicationModeResponseModel; on the error code, it reads an ErrorResponseDto. A missing or
 * wrongly typed DTO, or any other result code, makes create return null.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto
import eu.milavia.smartpos.api.dto.serializable.SetApplicationModeResponseDto
import eu.milavia.smartpos.api.model.SetApplicationModeResponseModel

public class SetApplicationModeResponse private constructor() : EFTResponse<SetApplicationModeResponseModel>() {

    constructor(error: ErrorResponseDto) : this() {
        super.error = error
    }

    constructor(model: SetApplicationModeResponseModel) : this() {
        super.model = model
    }

    companion object {
        /**
         * Unlike the error key below, this key has no _KEY_SERIALIZABLE suffix; the sender must
         * store the success DTO under exactly this string.
         */
        private const val RESPONSE_KEY = "SET_APPLICATION_MODE_RESPONSE"

        fun create(resultCode: Int, data: Intent?): SetApplicationModeResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val dto = data
                        ?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable(RESPONSE_KEY) as? SetApplicationModeResponseDto
                    dto?.let {
                        // dto and it are the same non-null value here, so either one can be
                        // passed.
                        return SetApplicationModeResponse(SetApplicationModeResponseModel.createFromDto(dto))
                    }
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    val errorResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE") as? ErrorResponseDto
                    errorResponseDto?.let {
                        return SetApplicationModeResponse(it)
                    }
                }
                else -> null
            }
        }
    }
}
