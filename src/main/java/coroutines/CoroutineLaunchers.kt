/*
 * newJob gives Java callers a fresh, active CompletableJob with no parent on every call.
 */
package coroutines

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job

object CoroutineLaunchers {
    @JvmStatic
    fun newJob(): CompletableJob = Job()
}
