/*
 * Drives the push jobs end to end through PushAppRule, which starts the app against a local push
 * server and lets each test wait until a condition holds. The tests move activities through their
 * lifecycles and then read two things: what the server recorded (devices, requests, events,
 * sessions, tags, impressions) and what was stored on the device through b_2 and
 * SavedDeviceFields. ConnectionManager's processing flag and pendingRequests queue are waited on
 * until the queue is idle and empty. Only after that is a request count taken as a baseline or as
 * final, because updates from the start can still be in flight.
 */
package app.push3

import android.app.Activity
import app.push2.PushManager
import com.bumptech.glide.SavedDeviceFields
import com.facebook.imagepipeline.nativecode.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import com.welvania.mobile.AppRunner
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit
import push.ActivityListener
import push.ActivityTracker

@RunWith(AppRunner::class)
class PushJobsTest {
  @get:Rule val app = PushAppRule()

  @Test
  fun firstStartRegistersStoresTheReplyAndSendsTheQueuedUpdate() {
    app.startRegistered()
    val device = app.server.devices.values.single()
    assertEquals(device.id, b_2.getDeviceId(app.context))
    assertEquals(device.key, b_2.L(app.context, "SHARED_PROPERTY_DEVICE_KEY", null))
    // The update goes out only after registration completes on another thread, so the field check
    // waits for at least one update to arrive.
    app.await("the device update after registration") { app.server.count("/device/update") >= 1 }
    assertEquals("0", device.fields["subscription"])
  }

  @Test
  fun aRefusedRegistrationWithoutADomainKeepsTheStoredServer() {
    app.startRegistered()
    val server = b_2.getServerUrl(app.context)
    // A 200 reply whose body carries code 500 and no domain is handed straight to the handler, and
    // the stored server URL must come out unchanged.
    RegisterOnServerHandler(app.context).onResponse2(200, "{\"code\":500}")
    assertEquals(server, b_2.getServerUrl(app.context))
  }

  @Test
  fun failedRegistrationIsRetriedAfterItsBackOff() {
    // With the server stopped before the start, the first registration attempt fails.
    app.server.stop()
    app.start()
    // The failed attempt schedules its retry 300 s ahead on the main looper.
    app.await("the failed attempt's retry") {
      // The check compares the main looper's last scheduled task with the current uptime. 290 000
      // ms rather than 300 000 allows for time that passed between scheduling and this check.
      org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).lastScheduledTaskTime.toMillis() >= android.os.SystemClock.uptimeMillis() + 290_000
    }
    // The first server is down, so a new one is started and its URL is published through the
    // property for the retry to reach.
    val server = pushserver.PushServer()
    System.setProperty(Disposable.SERVER_PROPERTY, server.url())
    try {
      app.await("the retried registration") {
        // Each turn of the wait advances the main looper by 300 s, which runs the scheduled retry.
        ShadowLooper.idleMainLooper(300, TimeUnit.SECONDS)
        server.devices.isNotEmpty() && b_2.getDeviceId(app.context).isNotEmpty()
      }
    } finally {
      // The server is stopped in finally so that a failed wait doesn't leave it running.
      server.stop()
    }
  }

  @Test
  fun deviceUpdateSendsOnlyChangedFieldsOneAtATime() {
    app.startRegistered()
    val manager = ConnectionManager.getInstance()
    // Waiting until the start's updates have drained fixes before as an exact baseline, so exactly
    // two new updates can be counted.
    app.await("the updates of the start") {
      app.server.count("/device/update") >= 1 && !manager.processing && manager.pendingRequests.isEmpty()
    }
    val before = app.server.count("/device/update")
    b_2.setSubscriptionStatus(app.context, "1")
    manager.queueTask(app.context)
    // The first queueTask sets processing and the second arrives while it is still set. The wait
    // below shows the second is still sent, afterwards, as its own request.
    manager.queueTask(app.context)
    assertTrue(manager.processing)
    app.await("both updates") { app.server.count("/device/update") == before + 2 && !manager.processing }
    val sent = app.server.requests.filter { it.getString("path") == "/device/update" }
    // Indexing by before picks the first update after the baseline. It carries the changed
    // subscription and not the unchanged device_os, and the second update, with nothing changed
    // since, leaves subscription out.
    val first = sent[before].getJSONObject("body")
    assertEquals("1", first.getString("subscription"))
    assertFalse(first.has("device_os"))
    assertFalse(sent[before + 1].getJSONObject("body").has("subscription"))
    assertEquals("1", SavedDeviceFields.preferences(app.context).getString("SHARED_SAVED_SUBSCRIPTION_STATUS", null))
  }

  @Test
  fun unknownDeviceReplyClearsTheIdHoldsRequestsAndTheNextStartRegistersAgain() {
    val controller = app.startRegistered()
    val manager = ConnectionManager.getInstance()
    app.await("the updates of the start") { !manager.processing && manager.pendingRequests.isEmpty() }
    val first = b_2.getDeviceId(app.context)
    // With the server's devices cleared, the next update is answered as for a device the server
    // doesn't know.
    app.server.devices.clear()
    manager.queueTask(app.context)
    app.await("the cleared id") { b_2.getDeviceId(app.context).isEmpty() }
    assertFalse(manager.registrationPending)
    // While the id is empty, a tracked event is held rather than sent. The sleep gives a sent
    // event time to arrive before asserting that none did.
    PushManager.trackCustomEvent("held")
    Thread.sleep(300)
    assertTrue(app.server.events.none { it.optString("event") == "held" })
    controller.pause().stop().destroy()
    // In a new process the start registers again, and the new id must differ from the first.
    app.newProcess()
    app.startRegistered()
    assertTrue(b_2.getDeviceId(app.context) != first)
  }

  @Test
  fun sessionStartIsSentOnceAndSessionsAreHandedOnAtTheNextStart() {
    val controller = app.startRegistered()
    app.await("session_start") { app.server.events.any { it.optString("event") == "session_start" } }
    // A pause and resume in the same process must not send a second session_start. The sleep and
    // idle let any such event arrive before counting.
    controller.pause().resume()
    Thread.sleep(300)
    ShadowLooper.idleMainLooper()
    assertEquals(1, app.server.events.count { it.optString("event") == "session_start" })
    controller.pause().stop().destroy()
    app.newProcess()
    app.start()
    // The session stored at the earlier stop is sent at the next process's start and carries its
    // length.
    app.await("the stored session") { app.server.sessions.isNotEmpty() }
    assertTrue(app.server.sessions.first().has("length"))
  }

  @Test
  fun movingOnToAnotherActivityKeepsTheAppInTheForegroundUntilTheLastStops() {
    val first = app.startRegistered()
    val calls = mutableListOf<String>()
    ActivityTracker.getInstance().addListener(object : ActivityListener {
      override fun onStart(activity: Activity?) { calls += "start" }
      override fun onResume(activity: Activity?) {}
      override fun onPause() { calls += "pause" }
      override fun onStop() {}
    })
    // The second activity starts before the first stops, so the app never leaves the foreground
    // and no callback fires. Pausing and stopping the last activity reports a single pause.
    first.pause()
    val second = app.start()
    first.stop()
    assertEquals(emptyList<String>(), calls)
    second.pause().stop()
    assertEquals(listOf("pause"), calls)
  }

  @Test
  fun customEventsWithAndWithoutPayloadReachTheServer() {
    app.startRegistered()
    PushManager.trackCustomEvent("opened_shop")
    val manager = ConnectionManager.getInstance()
    // An event offered straight to outboundQueue is sent only once processPendingRequests is
    // called. trackCustomEvent sends its event without that call.
    manager.outboundQueue.offer(CustomEvent(app.context, "bought", mapOf("item" to "ticket", "count" to "2")))
    manager.processPendingRequests()
    app.await("both events") { app.server.events.count { it.optString("type") == "custom" } == 2 }
    val bought = app.server.events.first { it.optString("event") == "bought" }
    assertEquals("ticket", bought.getJSONObject("payload").getString("item"))
  }

  @Test
  fun tagsGoOutAsTheyComeAndImpressionsOnTheNextLifecycleFlush() {
    val controller = app.startRegistered()
    val manager = ConnectionManager.getInstance()
    manager.tagSink.addItem("level")
    manager.tagSink.addItemWithValue("score", "10")
    manager.impressionSink.addItem("banner")
    // Tags go out as they are added, while the impression waits for the pause and stop to flush
    // it.
    app.await("the tags") { app.server.tags.size == 2 }
    assertTrue(app.server.impressions.isEmpty())
    controller.pause().stop()
    app.await("the impression") { app.server.impressions.size == 1 }
    assertEquals("10", app.server.tags.first { it.getString("tag") == "score" }.getString("value"))
  }
}
