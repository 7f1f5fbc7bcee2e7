/*
 * Tracks running workers by work spec id and moves one into the foreground service on request.
 * running maps ids to their ForegroundTracker, trackers maps ids to their start-stop tokens, and
 * listeners hear of finished work; lock guards these where the code takes it. stopWork reports
 * through the task executor that a key needs no reschedule. startForeground looks the tracker up
 * under lock, then starts the service outside it.
 */
package workimpl

import android.content.Context
import androidx.core.content.ContextCompat
import androidx.work.Configuration
import androidx.work.ForegroundInfo
import androidx.work.Logger
import androidx.work.impl.WorkDatabase
import androidx.work.impl.foreground.SystemForegroundDispatcher
import executors.WorkTaskExecutor
import work.StartStopToken
import androidx.work.impl.model.WorkGenerationalId
import androidx.work.impl.ExecutionListener

/**
 * WorkManager's Processor: the worker running for each work spec id, the requests behind it, and
 * the listeners told when a worker is done.
 */
class ForegroundProcessor(
    @JvmField val context: Context,
    @JvmField val configuration: Configuration,
    @JvmField val taskExecutor: WorkTaskExecutor,
    @JvmField val database: WorkDatabase,
) : androidx.work.impl.foreground.ForegroundProcessor {
    @JvmField
    val lock = Any()

    @JvmField
    val running = HashMap<String, ForegroundTracker>()

    @JvmField
    val trackers = HashMap<String, MutableSet<StartStopToken>>()

    @JvmField
    val listeners = ArrayList<ExecutionListener>()

    /**
     * Takes no lock. HashMap is not synchronized, so a caller on a thread other than the one
     * changing running must hold lock.
     */
    fun runningFor(id: String): ForegroundTracker? = running[id]

    fun removeRunning(id: String): ForegroundTracker? = running.remove(id)

    /** Ends a request that will not run: the listeners hear, on the main thread, that it needs no reschedule. */
    fun stopWork(key: WorkGenerationalId) {
        // The loop runs later on the executor's thread, after stopWork returns, holding lock for
        // its whole length.
        taskExecutor.executor.execute {
            synchronized(lock) {
                for (listener in listeners) {
                    // false is the needsReschedule argument, so every listener hears the same key
                    // with no retry asked.
                    listener.onExecuted(key, false)
                }
            }
        }
    }

    /** Moves a running worker into WorkManager's foreground service. */
    override fun startForeground(workSpecId: String, foregroundInfo: ForegroundInfo) {
        // Only the map read is locked. An unknown id returns quietly, and the intent is built and
        // sent without holding lock.
        val tracker = synchronized(lock) { running[workSpecId] } ?: return
        // The key carries the spec's generation along with its id, so the service is told which
        // run of the spec it serves.
        val id = WorkSpecUtils.toKey(tracker.workSpec)
        ContextCompat.startForegroundService(
            context,
            SystemForegroundDispatcher.createStartForegroundIntent(context, id, foregroundInfo),
        )
    }

    companion object {
        @JvmField
        val TAG = Logger.tagWithPrefix("Processor")
    }
}
