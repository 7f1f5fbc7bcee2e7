/*
 * Lets Java code wait for a fixed array of Deferred values by running awaitAll under a
 * continuation the caller supplies.
 */
package ca

import kotlin.coroutines.Continuation
import kotlin.coroutines.intrinsics.startCoroutineUninterceptedOrReturn
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.awaitAll

/** kotlinx.coroutines' AwaitAll under the shrinker's name: a(continuation) waits for all the jobs' values, for that continuation. */
class e_2(private val jobs: Array<out Deferred<*>>) {
    /**
     * Returns COROUTINE_SUSPENDED or the list of values in job order; the first failure is thrown,
     * and an empty array yields an empty list at once.
     */
    fun a(continuation: Continuation<Any?>): Any? = suspend { awaitAll(*jobs) }.startCoroutineUninterceptedOrReturn(continuation)
}
