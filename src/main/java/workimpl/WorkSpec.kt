/*
 * A view over WorkManagerImpl whose three getters read through on every access, so they always
 * show the manager's current database, configuration and scheduler list.
 */
package workimpl

import androidx.work.impl.WorkManagerImpl

/** WorkManager's WorkManagerImpl, as the cancel tasks see it: its database, configuration and schedulers. */
class WorkSpec(@JvmField val manager: WorkManagerImpl) {
    val database get() = manager.workDatabase
    val config get() = manager.configuration
    val executors get() = manager.schedulers
}
