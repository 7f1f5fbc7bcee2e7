/*
 * Calls the app's React Native module through JavaModuleWrapper the way JavaScript calls it. Each
 * method's effect is checked in three places: stored values, the push server's records, and the
 * events emitted to JavaScript. startIdle waits until the start's device updates have drained, so
 * later counts and device fields reflect only the calls the test makes. The tests also cover
 * changing users, deep links held until JavaScript reports ready, and the notification-permission
 * prompt with and without a rationale.
 */
package com.melridex

import android.Manifest.permission.POST_NOTIFICATIONS
import android.app.Application
import android.content.DialogInterface
import app.push2.PushManager
import app.push3.ConnectionManager
import app.push3.PushAppRule
import com.facebook.imagepipeline.nativecode.b_2
import com.facebook.react.ReactApplication
import com.facebook.react.bridge.JavaModuleWrapper
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReadableMap
import com.welvania.mobile.AppRunner
import ie.imobile.extremepush.ui.InboxActivity
import java.lang.ref.WeakReference
import java.util.concurrent.TimeUnit
import org.json.JSONObject
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import session.SessionConfig

@RunWith(AppRunner::class)
class MelriDexModuleTest {
  @get:Rule val app = PushAppRule()

  /**
   * Read through the Application's React host each time, so it is always the host's current
   * context.
   */
  private val reactContext get() = (app.context as ReactApplication).reactHost!!.currentReactContext!!

  /** The module the app's React host made from its packages, called as JavaScript calls it. */
  private fun melriDex() = JavaModuleWrapper(reactContext.getNativeModule("MelriDex")!!)

  /**
   * Pairs each emitted event's name with the url in its data. The cast means every emitted event
   * must carry a ReadableMap.
   */
  private fun urlEvents() = reactContext.emittedEvents.map { (name, data) -> name to (data as ReadableMap).getString("url") }

  private fun startIdle() = app.startRegistered().also {
    val manager = ConnectionManager.getInstance()
    // Waits for at least one device update, with nothing processing and nothing pending, before
    // handing the controller back.
    app.await("the updates of the start") { app.server.count("/device/update") >= 1 && !manager.processing && manager.pendingRequests.isEmpty() }
  }

  @Test
  fun eachMethodReachesTheStoreAndTheServer() {
    val controller = startIdle()
    val js = melriDex()
    val device = app.server.devices.values.single()
    // The token is set directly so that getDeviceInfo has a known value to return.
    b_2.setRegistrationId(app.context, "fcm-token")
    val info = js.invoke("getDeviceInfo")!!.value as ReadableMap
    assertEquals("fcm-token", info.getString("deviceToken"))
    assertEquals(device.id, info.getString("XPushDeviceID"))

    js.invoke("setSubscription", true)
    // Each setSubscription call leads to a device update, so the wait reads the server's record of
    // the device's fields.
    app.await("subscription 1") { device.fields["subscription"] == "1" }
    js.invoke("setSubscription", false)
    app.await("subscription 0") { device.fields["subscription"] == "0" }
    assertEquals(false, js.invoke("getSubscription")!!.value)

    js.invoke("setUser", "alice")
    js.invoke("setExternalId", "ext-7")
    app.await("user and external id") { device.fields["user_id"] == "alice" && device.fields["external_id"] == "ext-7" }
    assertEquals("ext-7", b_2.L(app.context, "SHARED_EXTERNAL_ID", null))

    js.invoke("hitTag", "level")
    js.invoke("hitTagWithValue", "score", "10")
    js.invoke("hitEvent", "opened_shop")
    // The payload's number 2 reaches the server as the string "2.0", because numbers pass through
    // as floating-point values.
    js.invoke("hitEventWithPayload", "bought", JavaOnlyMap.of("item", "ticket", "count", 2))
    // A null payload yields an event sent without any payload field, as checked below.
    js.invoke("hitEventWithPayload", "browsed", null)
    app.await("tags and events") { app.server.tags.size == 2 && app.server.events.count { it.optString("type") == "custom" } == 3 }
    assertEquals("10", app.server.tags.first { it.getString("tag") == "score" }.getString("value"))
    val bought = app.server.events.first { it.optString("event") == "bought" }.getJSONObject("payload")
    assertEquals("ticket", bought.getString("item"))
    assertEquals("2.0", bought.getString("count"))
    assertFalse(app.server.events.first { it.optString("event") == "browsed" }.has("payload"))

    js.invoke("openInbox")
    // openInbox starts InboxActivity for a result from the controller's activity.
    val inbox = shadowOf(controller.get()).nextStartedActivityForResult
    assertEquals(InboxActivity::class.java.name, inbox.intent.component!!.className)
  }

  @Test
  fun aNewUserClosesTheRunningSessionAndTheSameUserSendsNothing() {
    startIdle()
    val js = melriDex()
    val manager = ConnectionManager.getInstance()
    js.invoke("setUser", "alice")
    app.await("alice's update") { !manager.processing && manager.pendingRequests.isEmpty() }
    val started = SessionConfig.sessionStart
    js.invoke("setUser", "bob")
    // sessionStart is in milliseconds and stored sessions are keyed in seconds, hence started /
    // 1000. Switching to bob closed alice's session under that key, with her user id and a length,
    // and a later session began.
    val closed = JSONObject(SessionConfig.loadSessions(WeakReference(app.context))[started / 1000]!!)
    assertEquals(started / 1000, closed.getLong("start"))
    assertEquals("alice", closed.getString("user_id"))
    assertTrue(closed.has("length"))
    assertTrue(SessionConfig.sessionStart > started)
    app.await("bob's update") { !manager.processing && manager.pendingRequests.isEmpty() }
    val updates = app.server.count("/device/update")
    // Setting the same user again queues nothing: processing stays false and the update count
    // doesn't move.
    js.invoke("setUser", "bob")
    assertFalse(manager.processing)
    assertEquals(updates, app.server.count("/device/update"))
  }

  @Test
  fun deepLinksGoToJavaScriptAsUrlEventsOnceTheAppIsReady() {
    val controller = app.start()
    val js = melriDex()
    PushManager.instance!!.handleDeepLink("ctslottery://results")
    ShadowLooper.idleMainLooper()
    // Before JavaScript reports ready, no event is emitted, and the link waits on the activity's
    // intent under pendingDeepLink.
    assertTrue(reactContext.emittedEvents.isEmpty())
    assertEquals("ctslottery://results", controller.get().intent.getStringExtra("pendingDeepLink"))

    js.invoke("appReadyToHandleDeepLinks")
    // Once ready, the held link is emitted after 1000 ms exactly: nothing at 999 ms, the event at
    // the next millisecond. The extra is then removed.
    ShadowLooper.idleMainLooper(999, TimeUnit.MILLISECONDS)
    assertTrue(reactContext.emittedEvents.isEmpty())
    ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS)
    assertEquals(listOf("url" to "ctslottery://results"), urlEvents())
    assertNull(controller.get().intent.getStringExtra("pendingDeepLink"))

    // After the app is ready, a new link is emitted at the next idle with no delay.
    PushManager.instance!!.handleDeepLink("ctslottery://tickets")
    ShadowLooper.idleMainLooper()
    assertEquals(listOf("url" to "ctslottery://results", "url" to "ctslottery://tickets"), urlEvents())
  }

  @Test
  fun notificationPromptShowsTheRationaleNotNowDismissesAndOkAsks() {
    val activity = app.start().get()
    // With a rationale wanted, the module shows its own dialog before asking for the permission.
    shadowOf(activity.packageManager).setShouldShowRequestPermissionRationale(POST_NOTIFICATIONS, true)
    val js = melriDex()

    js.invoke("registerForNotifications")
    val first = ShadowAlertDialog.getLatestAlertDialog()
    assertEquals(PushManager.notificationTitle, shadowOf(first).title)
    // The negative button dismisses the dialog without any permission request.
    first.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    ShadowLooper.idleMainLooper()
    assertFalse(first.isShowing)
    assertNull(shadowOf(activity).lastRequestedPermission)

    js.invoke("registerForNotifications")
    ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
    ShadowLooper.idleMainLooper()
    val request = shadowOf(activity).lastRequestedPermission
    // Both ways of asking use request code 22, here and in the next test.
    assertEquals(22, request.requestCode)
    assertArrayEquals(arrayOf(POST_NOTIFICATIONS), request.requestedPermissions)
  }

  @Test
  fun notificationPromptAsksNothingOnceGrantedAndDirectlyWithoutRationale() {
    val activity = app.start().get()
    val js = melriDex()
    val application = shadowOf(app.context as Application)
    // Once the permission is granted, registering asks for nothing.
    application.grantPermissions(POST_NOTIFICATIONS)
    js.invoke("registerForNotifications")
    assertNull(shadowOf(activity).lastRequestedPermission)

    application.denyPermissions(POST_NOTIFICATIONS)
    // Denied but with no rationale wanted, the module skips the dialog and requests the permission
    // directly.
    js.invoke("registerForNotifications")
    assertNull(ShadowAlertDialog.getLatestAlertDialog())
    assertEquals(22, shadowOf(activity).lastRequestedPermission.requestCode)
  }
}
