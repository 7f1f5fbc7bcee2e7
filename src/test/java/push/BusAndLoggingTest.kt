/*
 * Tests two SDK utilities. The first is an event bus that delivers every post on the main thread.
 * The second is Logger2, whose static switches send a debug line to logcat, to a local broadcast
 * and to a log file. The bus test posts from a worker thread and only sees the event after idling
 * the main looper. The logging test sets static flags and a stored setting, then clears the flags
 * at the end so later tests in the same process start quiet.
 */
package push

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Looper
import androidx.test.core.app.ApplicationProvider
import com.facebook.imagepipeline.nativecode.b_2
import java.io.File
import java.lang.ref.WeakReference
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import com.welvania.mobile.AppRunner
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowLooper

@RunWith(AppRunner::class)
class BusAndLoggingTest {
  /**
   * Records each event it receives together with the thread it ran on, so the test can check where
   * delivery happened.
   */
  class Subscriber {
    val got = ArrayList<Pair<String, Thread>>()

    @p8.i_2
    fun on(event: String) {
      got.add(event to Thread.currentThread())
    }
  }

  @Test
  fun busDeliversOnTheMainThreadUntilUnregistered() {
    val bus = MainThreadBus()
    val subscriber = Subscriber()
    bus.register(subscriber)
    val poster = Thread { bus.post("from a worker") }
    poster.start()
    poster.join()
    // The worker has finished, yet nothing has arrived, so the post was queued on the main looper
    // rather than delivered at once.
    assertTrue(subscriber.got.isEmpty())
    ShadowLooper.idleMainLooper()
    assertEquals(listOf("from a worker" to Looper.getMainLooper().thread), subscriber.got)
    // After unregistering, a post delivers nothing, so the count stays at 1.
    bus.unregister(subscriber)
    bus.post("after")
    ShadowLooper.idleMainLooper()
    assertEquals(1, subscriber.got.size)
  }

  @Test
  fun loggingGoesToLogcatFileAndBroadcastAsEnabled() {
    val context = ApplicationProvider.getApplicationContext<Context>()
    val broadcasts = ArrayList<String>()
    context.registerReceiver(object : BroadcastReceiver() {
      override fun onReceive(c: Context, intent: Intent) {
        broadcasts.add(intent.getStringExtra("extras_message")!!)
      }
    }, IntentFilter("ie.imobile.extremepush.action_event_message"), Context.RECEIVER_NOT_EXPORTED)
    // The logger holds the context only weakly, so the test keeps its own strong reference for the
    // length of the test.
    Logger2.contextRef = WeakReference(context)
    Logger2.debugEnabled = false
    Logger2.broadcastEnabled = false
    Logger2.logDebug("T", "quiet")
    ShadowLooper.idleMainLooper()
    // With debug off, nothing is logged under the prefixed tag and nothing is broadcast.
    assertTrue(ShadowLog.getLogsForTag(Logger2.LOG_PREFIX + "T").isEmpty())
    assertTrue(broadcasts.isEmpty())

    Logger2.debugEnabled = true
    Logger2.broadcastEnabled = true
    b_2.F(context).edit().putBoolean("SHARED_FILE_LOGS_ENABLED", true).apply()
    Logger2.logDebug("T", "loud")
    ShadowLooper.idleMainLooper()
    // Logcat gets the bare message under the prefixed tag. The broadcast instead puts the prefix
    // in front of the message, and the file line has the form "T - loud".
    assertEquals("loud", ShadowLog.getLogsForTag(Logger2.LOG_PREFIX + "T").single().msg)
    assertEquals(listOf(Logger2.LOG_PREFIX + "loud"), broadcasts)
    assertTrue(File(Logger2.LOG_DIRECTORY + "XPushLogsTxt.txt").readText().contains("T - loud"))
    // Clears the static flags for the tests that follow.
    Logger2.debugEnabled = false
    Logger2.broadcastEnabled = false
  }
}
