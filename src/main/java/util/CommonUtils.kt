/*
 * Bridges two libraries. debug forwards to CameraX's Logger. launchFuture launches a suspending
 * block in a new scope on the given context and wires the completer both ways: the result,
 * cancellation or failure goes forward to the future, and cancelling the future goes back to the
 * job. CoroutineScope adds its own Job when context has none, so the launched coroutine is then
 * not tied to any caller's job.
 */
package util

import androidx.camera.core.Logger
import androidx.concurrent.futures.CallbackToFutureAdapter
import androidx.concurrent.futures.n_2
import java.util.concurrent.Executor
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

object CommonUtils {
    /** CameraX's Logger.d. */
    @JvmStatic
    fun debug(tag: String, message: String) = Logger.d(tag, message)

    /**
     * WorkManager's launchFuture: runs [block] in a coroutine on [context], and gives its result as
     * a future. Cancelling the future cancels the coroutine.
     */
    @JvmStatic
    fun launchFuture(context: CoroutineContext, block: suspend (CoroutineScope) -> Any?): n_2 =
        n_2(
            CallbackToFutureAdapter.getFuture { completer ->
                val job =
                    CoroutineScope(context).launch {
                        // CancellationException is caught before Throwable, so a cancelled
                        // coroutine cancels the future rather than failing it. Any other throwable
                        // fails the future with that same exception.
                        try {
                            completer.set(block(this))
                        } catch (e: CancellationException) {
                            completer.setCancelled()
                        } catch (t: Throwable) {
                            completer.setException(t)
                        }
                    }
                // The inline executor runs job.cancel on the thread that cancels the future, at
                // once. Cancelling a job that already finished does nothing, so a late cancel is
                // harmless.
                completer.addCancellationListener({ job.cancel() }, Executor { it.run() })
                "launchFuture"
            },
        )
}
