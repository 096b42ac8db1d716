/*
 * Serializable error payload.
 */
package eu.milavia.smartpos.api.dto.serializable

import java.io.Serializable

/**
 * Unlike Response.Error, both fields here are non-null.
 */
data class ErrorResponseDto(
    val errorCode: String,
    val errorMessage: String
): Serializable {

    companion object {
        private const val serialVersionUID = 0L
    }
}
