/*
 * Runs a suspend block with an explicit receiver as a two-step state machine. The first resume
 * invokes the block with this as its continuation. If the block suspends, the next resume carries
 * the block's result on to completion. label counts resumes, and a third resume throws. A failed
 * result is rethrown before either step.
 */
package coroutine

import continuations.RestrictedContinuationImpl
import coroutines.Continuation
import results.throwOnFailure

/** Runs [block] on [receiver] at the first resume; the second resume hands back its result. */
@Suppress("UNCHECKED_CAST")
class CoroutineBlock<out T>(
    completion: Continuation<T>,
    @JvmField val receiver: Continuation<*>,
    @JvmField val block: suspend Continuation<*>.() -> T
) : RestrictedContinuationImpl(completion as Continuation<Any?>) {

    @JvmField
    var label = 0

    override fun invokeSuspend(result: Any?): Any? {
        when (label) {
            0 -> {
                label = 1
                result.throwOnFailure()
                return (block as Function2<Continuation<*>, Continuation<Any?>, Any?>).invoke(receiver, this)
            }
            1 -> {
                label = 2
                result.throwOnFailure()
                return result
            }
            else -> throw IllegalStateException("This coroutine had already completed")
        }
    }
}
