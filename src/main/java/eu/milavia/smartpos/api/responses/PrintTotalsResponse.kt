/*
 * Translates the result code and Intent from a totals print into a PrintTotalsResponse. Its model
 * is Unit on success and its error is filled from the Intent on the error code; any other case
 * yields null.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto

public class PrintTotalsResponse private constructor() : EFTResponse<Unit>() {

    public constructor(error: ErrorResponseDto) : this() {
        super.error = error
    }

    companion object {

        fun create(resultCode: Int, data: Intent?): PrintTotalsResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val printResponse = PrintTotalsResponse()
                    printResponse.model = Unit
                    printResponse
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    // Both the bundle key and the error key are fixed strings that the sender must
                    // use; a value stored under any other key is never found.
                    val errorResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE") as? ErrorResponseDto
                    errorResponseDto?.let {
                        return PrintTotalsResponse(it)
                    }
                }
                else -> null
            }
        }
    }
}
