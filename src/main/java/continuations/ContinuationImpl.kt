/*
 * Base for suspend frames. resumeWith gives the resume value to invokeSuspend and returns early
 * while the body reports suspension. Otherwise it passes the body's outcome to completion.
 */
package continuations

import kotlin.coroutines.Continuation
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.intrinsics.COROUTINE_SUSPENDED

/**
 * Kotlin's ContinuationImpl: the frame of a suspend function in a context (its completion's,
 * unless one is given). invokeSuspend runs the body from its saved label with the result it was
 * resumed with (a failure as Kotlin keeps it inside a Result); once the body no longer suspends,
 * what it returned, or what it threw, goes on to the completion.
 */
abstract class ContinuationImpl(
    private val completion: Continuation<Any?>?,
    private val ownContext: CoroutineContext?,
) : Continuation<Any?> {
    /**
     * With only a completion, context falls back to the completion's context, so reading it with a
     * null completion throws.
     */
    constructor(completion: Continuation<Any?>?) : this(completion, null)

    abstract fun invokeSuspend(result: Any?): Any?

    override val context: CoroutineContext
        get() = ownContext ?: completion!!.context

    override fun resumeWith(result: Result<Any?>) {
        val outcome =
            try {
                // On failure, the exception goes through R3.g_2.f and that result reaches
                // invokeSuspend; on success, the plain value does.
                val value = invokeSuspend(result.exceptionOrNull()?.let { R3.g_2.f(it) } ?: result.getOrNull())
                // Suspension leaves completion untouched; a later resumeWith calls invokeSuspend
                // again.
                if (value === COROUTINE_SUSPENDED) return
                Result.success(value)
            } catch (e: Throwable) {
                // A throw from the body reaches completion as a failure instead of escaping
                // resumeWith.
                Result.failure(e)
            }
        completion!!.resumeWith(outcome)
    }
}
