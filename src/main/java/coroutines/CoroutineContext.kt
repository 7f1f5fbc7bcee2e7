/*
 * Aliases Kotlin's CoroutineContext in this package so callers can import it here.
 */
package coroutines

typealias CoroutineContext = kotlin.coroutines.CoroutineContext
