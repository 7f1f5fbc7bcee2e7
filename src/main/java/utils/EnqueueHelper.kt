/*
 * Runs WorkManager's EnqueueRunnable for the continuation synchronously, on the calling thread
 * rather than on an executor.
 */
package utils

import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.utils.EnqueueRunnable

object EnqueueHelper {
    /** Enqueues a continuation's work, as WorkManager's EnqueueRunnable does. */
    @JvmStatic
    fun enqueue(continuation: WorkContinuationImpl) = EnqueueRunnable(continuation).run()
}
