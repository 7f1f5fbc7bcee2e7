package app.work

import androidx.work.WorkInfo
import androidx.work.impl.Processor
import androidx.work.impl.WorkDatabase
import androidx.work.impl.WorkManagerImpl
import androidx.work.impl.model.WorkSpec
import androidx.work.impl.model.WorkSpecDao

// WorkManager's classes as ScreenTaskRunner calls them: the shrinker's names of WorkDatabase's
// members (c, v and q begin, mark and end a transaction, u runs a block in one, C is the work-spec
// DAO and B the progress DAO), and what WorkManager 2.9 calls by other names or makes properties.

internal val WorkManagerImpl.database: WorkDatabase get() = workDatabase

internal fun WorkDatabase.c() = beginTransaction()

internal fun WorkDatabase.v() = setTransactionSuccessful()

internal fun WorkDatabase.q() = endTransaction()

internal fun WorkDatabase.u(block: Runnable) = runInTransaction(block)

internal fun WorkDatabase.C(): WorkSpecDao = workSpecDao()

internal fun WorkDatabase.B() = k3.n_2(this)

internal fun WorkSpecDao.getStatesForName(name: String) = getWorkSpecIdAndStatesForName(name)

internal fun WorkSpec.isPeriodic() = isPeriodic

internal fun WorkInfo.State.isFinished() = isFinished

/** The processor guards its workers itself; its own lock is private. */
internal val Processor.lock: Any get() = this

/** The processor when a worker is enqueued or running for [id], else null. */
internal fun Processor.findWorker(id: String): Processor? = takeIf { isEnqueued(id) }
