/*
 * Builds a PrintReceiptCopyResponse from the result code and Intent returned after a receipt-copy
 * print. Success carries a Unit model, the error code carries the ErrorResponseDto found in the
 * Intent, and any other outcome gives null.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto

public class PrintReceiptCopyResponse private constructor() : EFTResponse<Unit>() {

    /**
     * This constructor is public, so callers outside this file can also wrap an ErrorResponseDto
     * directly.
     */
    public constructor(error: ErrorResponseDto) : this() {
        super.error = error
    }

    companion object {

        fun create(resultCode: Int, data: Intent?): PrintReceiptCopyResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val printResponse = PrintReceiptCopyResponse()
                    printResponse.model = Unit
                    printResponse
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    val errorResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE") as? ErrorResponseDto
                    // The return inside let leaves create itself; with no DTO the branch evaluates
                    // to null.
                    errorResponseDto?.let {
                        return PrintReceiptCopyResponse(it)
                    }
                }
                else -> null
            }
        }
    }

}
