/*
 * Takes the spec from the builder and builds the wrapper once, at construction. runtimeExtras
 * changed on the builder afterwards never reach this wrapper.
 */
package workimpl

import androidx.work.impl.WorkerWrapper
import workspec.WorkSpecState

/** WorkManager's WorkerWrapper: runs the worker of one work spec. */
class ForegroundTracker(@JvmField val builder: WorkerWrapperBuilder) {
    @JvmField
    val workSpec: WorkSpecState = builder.workSpec

    @JvmField
    val wrapper: WorkerWrapper = builder.build()
}
