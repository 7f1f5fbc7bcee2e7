/*
 * Collects what a WorkerWrapper needs and makes a new one on every build() call, passing the
 * processor and the runtimeExtras current at that moment. ForegroundTracker calls build in its
 * constructor, so runtimeExtras must be set before the tracker is made.
 */
package workimpl

import android.content.Context
import androidx.work.Configuration
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkerWrapper
import executors.WorkTaskExecutor
import kotlinx.coroutines.CoroutineDispatcher
import androidx.work.WorkerParameters
import workspec.WorkSpecState

/** WorkManager's WorkerWrapper.Builder: what a worker for [workSpec] is made from. */
class WorkerWrapperBuilder(
    private val context: Context,
    private val configuration: Configuration,
    private val taskExecutor: WorkTaskExecutor,
    private val processor: ForegroundProcessor,
    private val database: WorkDatabase,
    @JvmField val workSpec: WorkSpecState,
    private val tags: List<String>,
) {
    /**
     * Starts empty. A replacement counts only for wrappers built after it is set.
     */
    @JvmField
    var runtimeExtras = WorkerParameters.RuntimeExtras()

    /** The dispatcher the worker's coroutine runs on. */
    val dispatcher: CoroutineDispatcher
        get() = taskExecutor.taskCoroutineDispatcher

    /**
     * Each call returns a separate wrapper; two calls never share one.
     */
    fun build(): WorkerWrapper =
        WorkerWrapper.Builder(context, configuration, taskExecutor, processor, database, workSpec, tags)
            .withRuntimeExtras(runtimeExtras)
            .build()
}
