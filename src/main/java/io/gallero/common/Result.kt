/*
 * A result is a Success or one of four Failure types, each with a default message. Since Failure
 * is a Result<Nothing>, it fits a Result of any type, and getOrThrow throws the failure itself.
 */
package io.gallero.common

/**
 * The outcome of an SDK operation: a success with its data, or a failure, which is a Throwable so
 * that it can be thrown, caught and handed to a result delegate as it is.
 */
sealed interface Result<out T> {
    class Success<out T>(val data: T) : Result<T>

    sealed class Failure(message: String) : Exception(message), Result<Nothing>

    class InvalidLicenseError(message: String = "The license is not valid") : Failure(message)

    class OperationCanceledError(message: String = "Operation canceled") : Failure(message)

    class TimeoutError(message: String = "Operation timed out") : Failure(message)

    class UnknownError(message: String = "Unknown error") : Failure(message)

    fun getOrThrow(): T = when (this) {
        is Success -> data
        is Failure -> throw this
    }

    /**
     * A Failure and a Success holding null both give null.
     */
    fun getOrNull(): T? = (this as? Success)?.data
}
