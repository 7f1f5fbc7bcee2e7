package push

import android.app.Notification
import android.app.NotificationManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.push3.PushAppRule
import com.facebook.imagepipeline.nativecode.b_2
import com.welvania.mobile.AppRunner
import com.welvania.mobile.MainActivity
import ie.imobile.extremepush.ui.OnclickPushActivity
import org.json.JSONArray
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper

@RunWith(AppRunner::class)
class PushMessagesTest {
  @get:Rule val app = PushAppRule()

  private val notifications get() =
      shadowOf(app.context.getSystemService(NotificationManager::class.java)).allNotifications

  private fun message(id: String, extra: JSONObject.() -> Unit = {}) =
      JSONObject().put("id", id).put("title", "Draw tonight").put("text", "Jackpot is up").apply(extra)

  /** Puts the message on the server and brings the app back to the foreground, which fetches it. */
  private fun deliver(controller: ActivityController<MainActivity>, vararg messages: JSONObject) {
    val device = app.server.devices.keys.single()
    messages.forEach { app.server.putMessage(device, it) }
    val fetches = app.server.count("/messages")
    controller.pause().stop()
    controller.start().resume()
    app.await("the fetch") { app.server.count("/messages") > fetches }
    Thread.sleep(200)
    ShadowLooper.idleMainLooper()
  }

  private fun startShowingForeground(): ActivityController<MainActivity> {
    val controller = app.startRegistered()
    b_2.F(app.context).edit().putBoolean("SHARED_SHOW_FOREGROUND_NOTIFICATIONS", true).commit()
    return controller
  }

  @Test
  fun fetchedMessageIsPostedWithItsChannelStyleAndActions() {
    val controller = startShowingForeground()
    deliver(controller, message("123") {
      put("actions", JSONArray().put(JSONObject().put("id", "visit").put("title", "Visit").put("url", "https://example.org/draw")))
    })
    app.await("the notification") { notifications.isNotEmpty() }
    val posted = notifications.single()
    assertEquals("xp_default_channel", posted.channelId)
    assertEquals("Draw tonight", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    assertEquals("Jackpot is up", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    assertEquals("Visit", posted.actions.single().title.toString())
  }

  @Test
  fun inAppOnlyMessageIsBroadcastAndForegroundMessagesStayHiddenWhenSoSet() {
    val controller = app.startRegistered()
    app.server.replyDelayMillis = 300
    val broadcasts = ArrayList<Intent>()
    app.context.registerReceiver(object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        broadcasts.add(intent)
      }
    }, IntentFilter("ie.imobile.extremepush.action_message"), Context.RECEIVER_NOT_EXPORTED)
    deliver(controller, message("200"), JSONObject().put("id", "201").put("inapp", "http://127.0.0.1/page"))
    app.await("the in-app broadcast") { broadcasts.isNotEmpty() }
    assertTrue(broadcasts.single().getBooleanExtra("inapp_message_broadcast", false))
    assertTrue(notifications.isEmpty())
  }

  @Test
  fun tapOpensTheAppReportsTheOpenAndSendsTheDeepLinkOnce() {
    val controller = startShowingForeground()
    val deepLinks = ArrayList<String>()
    LocalBroadcastManager.getInstance(app.context).registerReceiver(object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        deepLinks.add(intent.getStringExtra("deepLink")!!)
      }
    }, IntentFilter("XTREMEPUSH_DEEPLINK_EVENT"))
    deliver(controller, message("300") { put("deeplink", "ctslottery://results") })
    app.await("the notification") { notifications.isNotEmpty() }

    val tap = shadowOf(notifications.single().contentIntent).savedIntent
    Robolectric.buildActivity(OnclickPushActivity::class.java, tap).create()
    val opened = shadowOf(app.context as android.app.Application).nextStartedActivity
    assertEquals(MainActivity::class.java.name, opened.component!!.className)
    controller.pause().resume()
    ShadowLooper.idleMainLooper()
    app.await("the open report") { app.server.actions.any { it.optString("message_id") == "300" && it.optInt("open") == 1 } }
    assertEquals(listOf("ctslottery://results"), deepLinks)
    assertEquals("ctslottery://results", controller.get().intent.getStringExtra("pendingDeepLink"))

    b_2.g = opened
    controller.pause().resume()
    ShadowLooper.idleMainLooper()
    Thread.sleep(200)
    assertEquals(1, deepLinks.size)
    assertEquals(1, app.server.actions.count { it.optString("message_id") == "300" })
  }

  @Test
  fun actionButtonRunsItsUrlAndDismissalIsReported() {
    val controller = startShowingForeground()
    deliver(controller, message("400") {
      put("actions", JSONArray().put(JSONObject().put("id", "visit").put("title", "Visit").put("url", "https://example.org/draw")))
    })
    app.await("the notification") { notifications.isNotEmpty() }
    val posted = notifications.single()

    Robolectric.buildActivity(OnclickPushActivity::class.java, shadowOf(posted.actions.single().actionIntent).savedIntent).create()
    val view = shadowOf(app.context as android.app.Application).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, view.action)
    assertEquals("https://example.org/draw", view.dataString)
    app.await("the button report") { app.server.actions.any { it.optString("button") == "visit" } }

    app.context.sendBroadcast(shadowOf(posted.deleteIntent).savedIntent)
    ShadowLooper.idleMainLooper()
    app.await("the dismissal report") { app.server.actions.any { it.optString("message_id") == "400" && it.optInt("dismissed") == 1 } }
  }
}
