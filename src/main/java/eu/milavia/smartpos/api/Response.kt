/*
 * Outcome type shared by all parsed operations.
 */
package eu.milavia.smartpos.api

/**
 * Sealed, so a when over Success and Error is exhaustive; the internal constructors mean only this
 * module creates instances.
 */
sealed class Response<T> {

    class Success<T> internal constructor(
        val data: T
    ): Response<T>()

    /**
     * As a data class it compares by code and message, whereas Success compares by identity;
     * errorMessage may be null.
     */
    data class Error<T> internal constructor(
        val errorCode: String,
        val errorMessage: String?
    ): Response<T>()
}
