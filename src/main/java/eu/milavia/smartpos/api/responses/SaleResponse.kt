/*
 * Converts a sale result into a SaleResponse. RESULT_OK reads a SaleResponseDto from the Intent's
 * bundle and wraps the result of SaleResponseModel.createFromDto, while the error code wraps the
 * ErrorResponseDto. Any other code, or a missing DTO, gives null.
 */
package eu.milavia.smartpos.api.responses

import android.app.Activity
import android.content.Intent
import eu.milavia.smartpos.api.EFTResponse
import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto
import eu.milavia.smartpos.api.dto.serializable.SaleResponseDto
import eu.milavia.smartpos.api.model.SaleResponseModel

public class SaleResponse private constructor() : EFTResponse<SaleResponseModel>() {

    /**
     * Both constructors are public for callers that already hold a model or an error; the
     * no-argument one stays private.
     */
    constructor(data: SaleResponseModel) : this() {
        super.model = data
    }

    constructor(error: ErrorResponseDto) : this() {
        super.error = error
    }

    companion object {
        private const val RESPONSE_KEY_SERIALIZABLE = "SALE_RESPONSE_KEY_SERIALIZABLE"

        fun create(resultCode: Int, data: Intent?): SaleResponse? {
            return when (resultCode) {
                Activity.RESULT_OK -> {
                    val saleResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable(RESPONSE_KEY_SERIALIZABLE) as SaleResponseDto? ?: return null
                    return SaleResponse(SaleResponseModel.createFromDto(saleResponseDto))
                }
                EFTResponse.RESPONSE_CODE_ERROR -> {
                    val errorResponseDto = data?.getBundleExtra("INTENT_BUNDLE")
                        ?.getSerializable("ERROR_RESPONSE_KEY_SERIALIZABLE") as? ErrorResponseDto
                    errorResponseDto?.let {
                        return SaleResponse(it)
                    }
                }
                else -> null
            }
        }
    }
}
