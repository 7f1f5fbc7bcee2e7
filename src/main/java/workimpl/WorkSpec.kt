package workimpl

import androidx.work.impl.WorkManagerImpl

/** WorkManager's WorkManagerImpl, as the cancel tasks see it. */
class WorkSpec(@JvmField val manager: WorkManagerImpl)
