/*
 * executor defaults to the TaskExecutor's mainThreadExecutor, and implementers can override it to
 * send work elsewhere.
 */
package executors

import androidx.work.impl.utils.taskexecutor.TaskExecutor
import java.util.concurrent.Executor

/** WorkManager's TaskExecutor; [executor] is its main-thread executor. */
interface WorkTaskExecutor : TaskExecutor {
    val executor: Executor
        get() = mainThreadExecutor
}
