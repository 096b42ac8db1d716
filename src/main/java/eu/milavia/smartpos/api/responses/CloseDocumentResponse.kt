/*
 * Converts the result of the close document activity into a response holding either a
 * CloseDocumentResponseModel or an ErrorResponseDto. Both branches read a Serializable from the
 * INTENT_BUNDLE extra under a branch-specific key, cast it with as?, and wrap it through one of
 * the two secondary constructors. The private no-argument constructor is reached only through
 * them. Any other result code, or a payload that is missing or of the wrong type, gives null.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.CloseDocumentResponseDto
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto
import eu.milavia.smartpos.api.model.CloseDocumentResponseModel

/**
 * Close document response class.
 */
class CloseDocumentResponse private constructor() : EFTResponse<CloseDocumentResponseModel>() {
    companion object {

        private const val RESPONSE_KEY_SERIALIZABLE = "CLOSE_DOCUMENT_RESPONSE_KEY_SERIALIZABLE"

        /**
         * Create a response.
         * @param resultCode Result code received from POS.
         * @param data Data from response.
         */
        fun create(resultCode: Int, data: Intent?): CloseDocumentResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    // A RESULT_OK with no CloseDocumentResponseDto under this key is treated as no
                    // response rather than an empty success.
                    val serializedResponse = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable(RESPONSE_KEY_SERIALIZABLE) as? CloseDocumentResponseDto

                    if (serializedResponse != null) {
                        CloseDocumentResponse(
                            CloseDocumentResponseModel.createFromDto(
                                serializedResponse
                            )
                        )
                    } else {
                        null
                    }
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    // Error payloads share the ERROR_RESPONSE_KEY_SERIALIZABLE key used by every
                    // response class here.
                    val errorResponse = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE") as? ErrorResponseDto

                    if (errorResponse != null) {
                        CloseDocumentResponse(errorResponse)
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

    constructor(data: CloseDocumentResponseModel) : this() {
        setModel(data)
    }

    constructor(error: ErrorResponseDto) : this() {
        setError(error)
    }
}
