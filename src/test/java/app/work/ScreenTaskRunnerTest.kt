/*
 * Sets up a WorkManager database holding two work specs, one in state RUNNING and one left at its
 * default state. It then runs ScreenTaskRunner with a ProgressUpdater over that database once for
 * each spec, passing the same progress data both times. Because the work's state is the only
 * difference between the two runs, the progress row must exist for the running spec and be absent
 * for the other.
 */
package app.work

import android.app.Application
import androidx.work.SystemClock
import androidx.work.WorkInfo
import androidx.work.impl.WorkDatabase
import androidx.work.impl.model.WorkSpec
import androidx.work.workDataOf
import java.util.UUID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import utils.ProgressUpdater

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ScreenTaskRunnerTest {
  /**
   * WorkManager's progress update, run as its progress updater runs it: the progress of running
   * work is inserted into the work database (through CaseDispatchFunction 17), that of work that
   * isn't running is not.
   */
  @Test
  fun progressIsStoredForRunningWorkOnly() {
    // Runnable::run as the executor runs database work on the calling thread, so the reads below
    // see the inserts at once.
    val database = WorkDatabase.create(RuntimeEnvironment.getApplication(), Runnable::run, SystemClock(), true)
    val running = WorkSpec(UUID.randomUUID().toString(), "Worker").apply { state = WorkInfo.State.RUNNING }
    // Built without setting a state, this spec keeps WorkSpec's default, ENQUEUED, which is the
    // not-running case.
    val enqueued = WorkSpec(UUID.randomUUID().toString(), "Worker")
    database.workSpecDao().insertWorkSpec(running)
    database.workSpecDao().insertWorkSpec(enqueued)
    val progress = workDataOf("percent" to 40)
    val updater = ProgressUpdater(database)

    ScreenTaskRunner(updater, 11, UUID.fromString(running.id), progress).invoke()
    ScreenTaskRunner(updater, 11, UUID.fromString(enqueued.id), progress).invoke()

    assertEquals(progress, database.workProgressDao().getProgressForWorkSpecId(running.id))
    // Null means no progress row was written for the work that isn't running.
    assertNull(database.workProgressDao().getProgressForWorkSpecId(enqueued.id))
  }
}
