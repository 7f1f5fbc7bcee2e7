/*
 * Runs the tracker's wrapper, then suspends until the wrapper's future finishes and resumes with
 * its result.
 */
package workimpl

import java.util.concurrent.Executor
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.suspendCancellableCoroutine

/**
 * The coroutine of a [ForegroundTracker]: runs its worker and ends with whether the work is to be
 * rescheduled. [completion] is the continuation the shrinker's form passes, null here.
 */
class TrackerCallback(
    private val tracker: ForegroundTracker,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<Any?>?,
) : suspend (CoroutineScope) -> Boolean {
    override suspend fun invoke(scope: CoroutineScope): Boolean {
        val wrapper = tracker.wrapper
        // The future is read only after run() is called, on the coroutine's thread.
        wrapper.run()
        val future = wrapper.future
        // The listener runs on whichever thread completes the future, so get() returns at once.
        // Through runCatching, a failed or cancelled future resumes the coroutine with that
        // exception instead of a result.
        return suspendCancellableCoroutine { continuation ->
            future.addListener({ continuation.resumeWith(runCatching { future.get() }) }, Executor { it.run() })
        }
    }
}
