/*
 * Robolectric tests of push messages in the app under PushAppRule. Each test starts the app and
 * has the rule deliver messages through the activity controller. It then uses await for effects
 * that arrive later, and checks the posted notifications, the started activities and the reports
 * held by the rule's server. A tap is simulated by creating OnclickPushActivity from the intent
 * saved in a notification's PendingIntent, and what that opened is read from the application
 * shadow's next started activity.
 */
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

  @Test
  fun fetchedMessageIsPostedAndItsButtonAndDismissalAreReported() {
    val controller = app.startShowingForeground()
    app.deliver(controller, app.message("123") {
      // One action gives the notification one button, whose title and url the checks below expect
      // back.
      put("actions", JSONArray().put(JSONObject().put("id", "visit").put("title", "Visit").put("url", "https://example.org/draw")))
    })
    app.await("the notification") { app.notifications.isNotEmpty() }
    val posted = app.notifications.single()
    assertEquals("xp_default_channel", posted.channelId)
    assertEquals("Draw tonight", posted.extras.getCharSequence(Notification.EXTRA_TITLE).toString())
    assertEquals("Jackpot is up", posted.extras.getCharSequence(Notification.EXTRA_TEXT).toString())
    assertEquals("Visit", posted.actions.single().title.toString())

    // Creating OnclickPushActivity from the button's saved intent simulates the tap; the test
    // expects this to open the url with ACTION_VIEW and to report the button id.
    Robolectric.buildActivity(OnclickPushActivity::class.java, shadowOf(posted.actions.single().actionIntent).savedIntent).create()
    val view = shadowOf(app.context as android.app.Application).nextStartedActivity
    assertEquals(Intent.ACTION_VIEW, view.action)
    assertEquals("https://example.org/draw", view.dataString)
    app.await("the button report") { app.server.actions.any { it.optString("button") == "visit" } }

    // The delete intent is sent by hand, then the main looper is idled so its receiver runs before
    // the wait for a report with dismissed set to 1.
    app.context.sendBroadcast(shadowOf(posted.deleteIntent).savedIntent)
    ShadowLooper.idleMainLooper()
    app.await("the dismissal report") { app.server.actions.any { it.optString("message_id") == "123" && it.optInt("dismissed") == 1 } }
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
    // Message 200 is ordinary and 201 carries only an inapp page on the rule's server; the test
    // expects one broadcast flagged as in-app and no notification for either.
    app.deliver(controller, app.message("200"), JSONObject().put("id", "201").put("inapp", app.server.url() + "/page"))
    app.await("the in-app broadcast") { broadcasts.isNotEmpty() }
    assertTrue(broadcasts.single().getBooleanExtra("inapp_message_broadcast", false))
    assertTrue(app.notifications.isEmpty())
  }

  @Test
  fun tapOpensTheAppReportsTheOpenAndSendsTheDeepLinkOnce() {
    val controller = app.startShowingForeground()
    val deepLinks = ArrayList<String>()
    // Deep links come as local broadcasts, so this receiver is registered with
    // LocalBroadcastManager rather than on the context.
    LocalBroadcastManager.getInstance(app.context).registerReceiver(object : BroadcastReceiver() {
      override fun onReceive(context: Context, intent: Intent) {
        deepLinks.add(intent.getStringExtra("deepLink")!!)
      }
    }, IntentFilter("XTREMEPUSH_DEEPLINK_EVENT"))
    app.deliver(controller, app.message("300") { put("deeplink", "ctslottery://results") })
    app.await("the notification") { app.notifications.isNotEmpty() }

    val tap = shadowOf(app.notifications.single().contentIntent).savedIntent
    Robolectric.buildActivity(OnclickPushActivity::class.java, tap).create()
    val opened = shadowOf(app.context as android.app.Application).nextStartedActivity
    assertEquals(MainActivity::class.java.name, opened.component!!.className)
    controller.pause().resume()
    ShadowLooper.idleMainLooper()
    app.await("the open report") { app.server.actions.any { it.optString("message_id") == "300" && it.optInt("open") == 1 } }
    assertEquals(listOf("ctslottery://results"), deepLinks)
    // Besides the broadcast, the deep link is expected as the pendingDeepLink extra on the
    // activity's own intent.
    assertEquals("ctslottery://results", controller.get().intent.getStringExtra("pendingDeepLink"))

    // A second resume with the opened intent set here must deliver no second deep link and add no
    // report for 300; nothing is awaited, so the sleep gives any late report 200 ms to arrive
    // before the counts.
    b_2.launchIntent = opened
    controller.pause().resume()
    ShadowLooper.idleMainLooper()
    Thread.sleep(200)
    assertEquals(1, deepLinks.size)
    assertEquals(1, app.server.actions.count { it.optString("message_id") == "300" })
  }

}
