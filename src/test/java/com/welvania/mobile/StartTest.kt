/*
 * Starts the Application and a first MainActivity, then checks what the start configured. That
 * covers the push config's server URL and the settings written to the preferences returned by
 * b_2.F. It also covers the fragment factory, the push manager's main activity and
 * ConnectionManager's sinks. Last, it checks that the unique work XP_TOKEN_WORKER holds only
 * cancelled entries.
 */
package com.welvania.mobile

import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.WorkInfo
import androidx.work.WorkManager
import app.push2.PushManager
import app.push3.ConnectionManager
import app.screens.ScreenFragmentFactory
import com.facebook.imagepipeline.nativecode.b_2
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.shadows.ShadowLooper

@RunWith(AppRunner::class)
class StartTest {
  @Test
  fun startConfiguresPushAndInitialisesOnTheFirstActivity() {
    System.setProperty("push.server.url", "http://localhost:9")
    val app = ApplicationProvider.getApplicationContext<Context>()
    assertTrue(app is MainApplication)
    assertEquals("https://sdk.us.xtremepush.com", PushManager.pushConfig!!.serverUrl)

    val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    // Idling after setup lets work the activity posted run before the preferences are read.
    ShadowLooper.idleMainLooper()

    val prefs = b_2.F(app)
    assertEquals("https://sdk.us.xtremepush.com", prefs.getString("server_url", null))
    assertTrue(prefs.getBoolean("inapp_enabled", false))
    assertFalse(prefs.getBoolean("SHARED_SHOW_FOREGROUND_NOTIFICATIONS", true))
    assertTrue(prefs.getBoolean("SHARED_START_SESSION_ENABLED", false))
    assertFalse(prefs.getBoolean("SHARED_ENCRYPTED_PREF", true))
    assertFalse(prefs.getBoolean("geo_enabled", true))
    assertFalse(prefs.getBoolean("beacon_enabled", true))
    assertEquals("", prefs.getString("SHARED_NOTIFICATION_CHANNEL_NAME", null))
    // Subscription starts as "0", the same value the first start sends in the push jobs tests.
    assertEquals("0", prefs.getString("SHARED_SUBSCRIPTION_STATUS", null))

    assertTrue(activity.supportFragmentManager.fragmentFactory is ScreenFragmentFactory)
    assertTrue(PushManager.logsEnabled)
    assertSame(activity, PushManager.instance!!.mainActivity)
    assertNotNull(ConnectionManager.getInstance().tagSink)
    assertNotNull(ConnectionManager.getInstance().impressionSink)
    val worker = WorkManager.getInstance(app).getWorkInfosForUniqueWork("XP_TOKEN_WORKER").get()
    // all returns true for an empty list, so this also passes when no such work was ever enqueued.
    assertTrue(worker.all { it.state == WorkInfo.State.CANCELLED })
  }
}
