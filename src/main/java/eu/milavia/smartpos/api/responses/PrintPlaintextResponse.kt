/*
 * Maps the outcome of a plain-text print request, given as a result code and an Intent, to a
 * PrintPlaintextResponse. Success gives no payload, and the error code gives an ErrorResponseDto.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto

public class PrintPlaintextResponse private constructor() : EFTResponse<Unit>() {
    constructor(error: ErrorResponseDto) : this() {
        super.error = error
    }

    companion object {

        /**
         * Returns null for unrecognised result codes and for an error result whose bundle has no
         * readable ErrorResponseDto.
         */
        fun create(resultCode: Int, data: Intent?): PrintPlaintextResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val printResponse = PrintPlaintextResponse()
                    // Only the model is set here, so error stays unset on a success instance.
                    printResponse.model = Unit
                    printResponse
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    val errorResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE") as? ErrorResponseDto
                    errorResponseDto?.let {
                        return PrintPlaintextResponse(it)
                    }
                }
                else -> null
            }
        }
    }
}
