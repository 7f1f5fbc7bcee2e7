/*
 * Rewrites one stored WorkSpec in place. run copies counters from the old spec into the new one
 * and then swaps the tag set. For work that isn't running, it also clears the schedule mark and
 * progress.
 */
package engine

import androidx.work.impl.Scheduler
import androidx.work.impl.WorkDatabase

/**
 * WorkManager's update of stored work, run in one transaction: the new spec keeps the old one's
 * attempts, enqueue time and period count and moves on a generation; the tags are replaced; work
 * that isn't running is unscheduled and loses its progress. WorkManager's own wrap of
 * constrained work for API 25 and below (in the constraint-tracking worker) is internal to it.
 */
class UpdateWorkRunnable(
    private val database: WorkDatabase,
    private val oldWorkSpec: androidx.work.impl.model.WorkSpec,
    private val newWorkSpec: androidx.work.impl.model.WorkSpec,
    @Suppress("UNUSED_PARAMETER") schedulers: List<Scheduler>,
    private val workSpecId: String,
    private val tags: Set<String>,
    private val isRunning: Boolean,
) : Runnable {
    override fun run() {
        // Generation 2 becomes 3. Attempts, enqueue time and period count carry over, so retry and
        // period history survive the update.
        val updatedSpec = newWorkSpec.copy(
            runAttemptCount = oldWorkSpec.runAttemptCount,
            lastEnqueueTime = oldWorkSpec.lastEnqueueTime,
            generation = oldWorkSpec.generation + 1,
            periodCount = oldWorkSpec.periodCount,
        )
        database.workSpecDao().updateWorkSpec(updatedSpec)
        // The delete must come before the insert; the other order would also remove the tags just
        // written.
        database.workTagDao().deleteByWorkSpecId(workSpecId)
        database.workTagDao().insertTags(workSpecId, tags)
        if (!isRunning) {
            // Running work keeps its schedule mark and progress. Otherwise the mark is set back to
            // -1 and the stored progress is removed.
            database.workSpecDao().markWorkSpecScheduled(workSpecId, -1)
            database.workProgressDao().delete(workSpecId)
        }
    }
}
