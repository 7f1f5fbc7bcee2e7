/*
 * Tests in-app popups and the inbox through PushAppRule against the local push server. deliver
 * hands messages over as a return to the foreground does and waits for the popup's web view to
 * load the first page. pageLoaded and link then call the web view client by hand, because
 * Robolectric's web view loads nothing itself. InAppPopup's static webView, message and isShowing
 * expose the popup's state. The server's actions count delivery, button and open reports.
 */
package ie.imobile.extremepush.ui

import android.content.Intent
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import app.push2.PushManager
import app.push3.PushAppRule
import com.facebook.imagepipeline.nativecode.b_2
import com.welvania.mobile.AppRunner
import com.welvania.mobile.MainActivity
import com.welvania.mobile.R
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(AppRunner::class)
class InAppAndInboxTest {
  @get:Rule val app = PushAppRule()

  /**
   * The inapp field points at the server's /page/<id> path, which is what deliver's wait compares
   * against.
   */
  private fun inApp(id: String) = JSONObject().put("id", id).put("inapp", app.server.url() + "/page/$id")

  /** Fetches the in-app messages the way a return to the foreground does. */
  private fun deliver(controller: ActivityController<MainActivity>, vararg messages: JSONObject) {
    app.deliver(controller, *messages)
    // Only the first message's page is awaited, so at least one message must be passed.
    app.await("the popup's page") { InAppPopup.webView != null && shadowOf(InAppPopup.webView).lastLoadedUrl == app.server.url() + "/page/" + messages[0].getString("id") }
  }

  private fun pageLoaded() {
    val webView: WebView = InAppPopup.webView
    // The web view calls no client callbacks by itself, so onPageFinished is invoked with the last
    // loaded URL to complete the popup's showing.
    shadowOf(webView).webViewClient.onPageFinished(webView, shadowOf(webView).lastLoadedUrl)
    ShadowLooper.idleMainLooper()
  }

  private fun link(url: String) {
    val webView: WebView = InAppPopup.webView
    // true means the popup handled the link itself instead of letting the web view load it.
    assertTrue(shadowOf(webView).webViewClient.shouldOverrideUrlLoading(webView, url))
    ShadowLooper.idleMainLooper()
  }

  @Test
  fun inAppShowsReportsDeliveryOnceAndItsLinksWork() {
    val controller = app.startRegistered()
    // The gift is redeemable once: the first redeem loads the success callback and the second gets
    // redeemFailure with the server's refusal code.
    app.server.redeemable["gift"] = true
    deliver(controller, inApp("500"))
    pageLoaded()
    assertTrue(InAppPopup.isShowing())
    app.await("the delivery report") { app.server.actions.any { it.optString("path") == "/inapp/delivered" } }

    link("inapp://redeem?id=gift")
    app.await("the redeem answer") { shadowOf(InAppPopup.webView).lastLoadedUrl == "javascript:InAppMessage.redeemSuccess();" }
    link("inapp://redeem?id=gift")
    app.await("the refused redeem") { shadowOf(InAppPopup.webView).lastLoadedUrl == "javascript:InAppMessage.redeemFailure(410);" }

    // The button link carries a URL-encoded target. After the report the popup closes and an
    // activity is started with the decoded URL, and the delivery is still counted once.
    link("inapp://button?button=play&url=https%3A%2F%2Fexample.org%2Fplay")
    app.await("the button report") { app.server.actions.any { it.optString("button") == "play" && it.optString("message_id") == "500" } }
    assertFalse(InAppPopup.isShowing())
    val opened = shadowOf(controller.get()).nextStartedActivity
    assertEquals("https://example.org/play", opened.dataString)
    assertEquals(1, app.server.actions.count { it.optString("path") == "/inapp/delivered" })
  }

  @Test
  fun afterANotificationTapOnePushManagerReportsTheDelivery() {
    val controller = app.startShowingForeground()
    app.deliver(controller, app.message("550"))
    app.await("the notification") { app.notifications.isNotEmpty() }
    // Building OnclickPushActivity from the notification's content intent acts out a tap on the
    // notification.
    Robolectric.buildActivity(OnclickPushActivity::class.java, shadowOf(app.notifications.single().contentIntent).savedIntent).create()
    controller.pause().resume()
    deliver(controller, inApp("551"))
    pageLoaded()
    app.await("the delivery report") { app.server.actions.any { it.optString("path") == "/inapp/delivered" } }
    // The sleep and idle give a second delivery report time to arrive before counting.
    Thread.sleep(300)
    ShadowLooper.idleMainLooper()
    assertEquals(1, app.server.actions.count { it.optString("path") == "/inapp/delivered" })
  }

  @Test
  fun closeShowsTheNextQueuedAndPauseResumeShowsItAgain() {
    val controller = app.startRegistered()
    deliver(controller, inApp("600"), inApp("601"))
    pageLoaded()
    // Closing the popup shows the next queued message, 601.
    link("inapp://close")
    app.await("the second popup") { shadowOf(InAppPopup.webView).lastLoadedUrl == app.server.url() + "/page/601" }
    pageLoaded()
    assertTrue(InAppPopup.isShowing())

    // After a pause and resume, the same message 601 is shown again.
    controller.pause()
    controller.resume()
    ShadowLooper.idleMainLooper()
    assertEquals("601", InAppPopup.message.id)
    assertTrue(InAppPopup.isShowing())
  }

  @Test
  fun configurationChangeLaysTheShownInAppOutAgain() {
    val controller = app.startRegistered()
    deliver(controller, inApp("650"))
    pageLoaded()
    val before: WebView = InAppPopup.webView
    // A copy of the current configuration set to landscape brings a new web view that loads the
    // same page again.
    controller.configurationChange(android.content.res.Configuration(controller.get().resources.configuration).apply {
      orientation = android.content.res.Configuration.ORIENTATION_LANDSCAPE
    })
    ShadowLooper.idleMainLooper()
    assertTrue(InAppPopup.webView !== before)
    assertEquals(app.server.url() + "/page/650", shadowOf(InAppPopup.webView).lastLoadedUrl)
  }

  @Test
  fun inAppQueuedWithoutAnActivityIsNotShownAndNoInboxRequestsWhileItIsOff() {
    // InAppManager is built by hand with an empty queue and dialog list. With no activity,
    // showNextQueued shows nothing.
    val manager = push.InAppManager().apply {
      queue = java.util.LinkedList<Any?>()
      dialogs = ArrayList<Any?>()
    }
    manager.queue.offer(push.PendingPopup(manager, ie.imobile.extremepush.api.model.Message(inApp("660"))))
    manager.showNextQueued()
    assertFalse(manager.showing)

    // The second start is in the same process with the inbox off, and it must make no inbox or
    // badge request.
    app.startRegistered().pause().stop().destroy()
    app.start()
    Thread.sleep(300)
    ShadowLooper.idleMainLooper()
    assertEquals(0, app.server.count("/inbox") + app.server.count("/inbox/badge"))
  }

  @Test
  fun inboxShowsTheBadgeOpensAndHandsTheClickedMessageBack() {
    app.startRegistered().pause().stop().destroy()
    // The inbox is switched on by writing the preference directly, between the first run and the
    // next start.
    b_2.F(app.context).edit().putBoolean("SHARED_INBOX_ENABLED", true).commit()
    app.server.inboxBadge = 3
    app.server.inboxHtml = "<a href='inapp://button?id=700&url=https%3A%2F%2Fexample.org%2Fnews'>News</a>"
    // Delaying the server's replies by 300 ms leaves time to add the badge view before the badge
    // reply arrives.
    app.server.replyDelayMillis = 300
    val first = app.start()
    val badge = TextView(first.get()).apply { id = R.id.badge_text }
    first.get().findViewById<FrameLayout>(android.R.id.content)!!.addView(badge)
    app.await("the inbox content") { b_2.L(app.context, "SHARED_INBOX_CONTENT", null) == app.server.inboxHtml }
    app.await("the badge") { badge.text.toString() == "3" }
    app.server.replyDelayMillis = 0
    first.pause().stop().destroy()
    // A fresh start soon after the first does not fetch the inbox again, so the count stays at 1.
    val fresh = app.start()
    Thread.sleep(300)
    ShadowLooper.idleMainLooper()
    assertEquals(1, app.server.count("/inbox"))
    fresh.pause().stop().destroy()
    // Setting the last update to 1 ms after the epoch makes the stored inbox outdated, so the next
    // start fetches it again.
    b_2.F(app.context).edit().putLong("SHARED_INBOX_LAST_UPDATED", 1).commit()
    val controller = app.start()
    app.await("the refresh of the outdated inbox") { app.server.count("/inbox") == 2 }

    PushManager.instance!!.openInbox(controller.get())
    val open = shadowOf(controller.get()).nextStartedActivity
    assertEquals(InboxActivity::class.java.name, open.component!!.className)
    val inbox = Robolectric.buildActivity(InboxActivity::class.java, open).setup().get()
    val page = inbox.findViewById<FrameLayout>(android.R.id.content)!!.getChildAt(0) as WebView
    // Clicking the message's link in the inbox finishes the inbox. Its open report and the opening
    // of the URL follow once the main activity is back in the foreground.
    assertTrue(shadowOf(page).webViewClient.shouldOverrideUrlLoading(page, "inapp://button?id=700&url=https%3A%2F%2Fexample.org%2Fnews"))
    assertTrue(inbox.isFinishing)

    controller.pause().stop()
    controller.start().resume()
    ShadowLooper.idleMainLooper()
    app.await("the inbox open report") { app.server.actions.any { it.optString("message_id") == "700" } }
    assertEquals("https://example.org/news", shadowOf(controller.get()).nextStartedActivity.dataString)
  }
}
