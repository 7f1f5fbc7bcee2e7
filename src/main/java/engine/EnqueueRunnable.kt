package engine

import androidx.work.ExistingWorkPolicy
import androidx.work.WorkRequest
import androidx.work.impl.WorkContinuationImpl
import androidx.work.impl.WorkManagerImpl

/** WorkManager's continuation of named work, with the shrinker's trailing argument (no parents). */
class EnqueueRunnable(
    manager: WorkManagerImpl,
    name: String,
    policy: ExistingWorkPolicy,
    work: List<WorkRequest>,
    @Suppress("UNUSED_PARAMETER") parents: Int,
) : WorkContinuationImpl(manager, name, policy, work)
