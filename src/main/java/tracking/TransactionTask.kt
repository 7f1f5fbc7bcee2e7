/*
 * A runnable whose kind chooses the step. Kind 15 removes through WorkSpecRemover using the id's
 * string form, and any other kind throws IllegalArgumentException when run, not when built.
 */
package tracking

import cleanup.WorkSpecRemover
import java.util.UUID
import workimpl.WorkSpec

/** A step of WorkManager's cancel tasks, run in a transaction, chosen by [kind]: 15 cancels the work of [id]. */
class TransactionTask(private val kind: Int, private val workSpec: WorkSpec, private val id: UUID) : Runnable {
    override fun run() = when (kind) {
        15 -> WorkSpecRemover.remove(workSpec, id.toString())
        else -> throw IllegalArgumentException("kind $kind")
    }
}
