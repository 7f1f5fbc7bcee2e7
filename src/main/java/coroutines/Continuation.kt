/*
 * Aliases Kotlin's Continuation in this package so callers can import it here.
 */
package coroutines

typealias Continuation<T> = kotlin.coroutines.Continuation<T>
