/*
 * Base for EFT responses: a subclass stores a model or an error, and response yields Success when
 * a model exists, otherwise Error.
 */
package eu.milavia.smartpos.api

import eu.milavia.smartpos.api.dto.serializable.ErrorResponseDto

abstract class EFTResponse<T> {
    protected var model: T? = null
    internal var error: ErrorResponseDto? = null

    /**
     * JvmName avoids a JVM signature clash with the property's generated setter.
     */
    @JvmName("assignModel")
    protected fun setModel(value: T?) { model = value }

    @JvmName("assignError")
    internal fun setError(value: ErrorResponseDto?) { error = value }

    /**
     * With neither set, this gives Error("null", null).
     */
    val response: Response<T>
        get() = if (model != null) Response.Success(model!!) else Response.Error(
            error?.errorCode ?: "null",
            error?.errorMessage
        )

    companion object {
        const val RESPONSE_CODE_ERROR = 666
    }
}
