/*
 * Same two-step state machine as CoroutineBlock, but built on ContinuationImpl so it carries the
 * given CoroutineContext. Resume 0 invokes the block with the receiver and this. Resume 1 returns
 * the block's result, and any later resume throws. A failed result is rethrown at either step.
 */
package coroutine

import continuations.ContinuationImpl
import coroutines.Continuation
import coroutines.CoroutineContext
import results.throwOnFailure

/** Like [CoroutineBlock], but runs in the given [CoroutineContext]. */
@Suppress("UNCHECKED_CAST")
class CoroutineBlockWithContext<out T>(
    completion: Continuation<T>,
    context: CoroutineContext,
    @JvmField val block: suspend Continuation<*>.() -> T,
    @JvmField val receiver: Continuation<*>
) : ContinuationImpl(completion as Continuation<Any?>, context) {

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
