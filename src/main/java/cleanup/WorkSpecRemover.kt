/*
 * Cancels WorkManager work by id, running the cancellation synchronously on the caller's thread.
 */
package cleanup

import androidx.work.impl.utils.CancelWorkRunnable
import java.util.UUID
import workimpl.WorkSpec

object WorkSpecRemover {
    /** Cancels the work with this id and the work that depends on it. */
    @JvmStatic
    fun remove(workSpec: WorkSpec, workSpecId: String) {
        // A malformed id makes UUID.fromString throw IllegalArgumentException before anything is
        // cancelled.
        CancelWorkRunnable.forId(UUID.fromString(workSpecId), workSpec.manager).run()
    }
}
