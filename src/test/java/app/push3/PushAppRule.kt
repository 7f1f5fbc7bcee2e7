/*
 * JUnit rule for Robolectric tests of the app against a local PushServer. Before each test it
 * gives WorkManager a fresh instance, resets the push SDK's statics, starts the server and puts
 * its url in a system property. After each test it stops the server and drains the shared HTTP
 * client's calls. The helpers build on one another: start launches the activity, startRegistered
 * waits for registration, startShowingForeground adds the foreground flag, and deliver needs
 * exactly one registered device.
 */
package app.push3

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import androidx.test.core.app.ApplicationProvider
import androidx.work.Configuration
import androidx.work.impl.WorkManagerImpl
import app.media.MultiDispatcher
import app.push2.PushManager
import com.welvania.mobile.MainActivity
import org.json.JSONObject
import org.junit.rules.ExternalResource
import org.robolectric.Shadows.shadowOf
import org.robolectric.Robolectric
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import push.ActivityTracker
import push.BusProvider
import pushserver.PushServer
import session.SessionConfig

/**
 * The app as a user starts it, pointed at the push server stand-in on loopback: the SDK's statics
 * are set back between tests, since Robolectric keeps classes loaded.
 */
class PushAppRule : ExternalResource() {
  /**
   * lateinit: reading server before before() has run throws UninitializedPropertyAccessException.
   */
  lateinit var server: PushServer
  /**
   * Read on each access rather than cached, so it always gives the application of the test now
   * running.
   */
  val context: Context get() = ApplicationProvider.getApplicationContext()

  override fun before() {
    // WorkManager keeps the first test's application in a static: each test's app gets its own,
    // or the token worker would send another test's device.
    WorkManagerImpl.setDelegate(WorkManagerImpl(context, Configuration.Builder().build()))
    newProcess()
    server = PushServer()
    // System properties are process-wide, so this value outlives the test until the next before()
    // overwrites it; the property is set last, once the server has a url.
    System.setProperty(Disposable.SERVER_PROPERTY, server.url())
  }

  /** Sets the SDK's statics back as a new process of the app would have them; stored data stays. */
  fun newProcess() {
    // The old process's request thread ends with it, and the work it still held.
    ConnectionManager.instance?.workerThread?.quit()
    // quit() needs the old instance, so the thread is ended before the reference is dropped.
    ConnectionManager.instance = null
    // These fields, down to the geofences, go back to null or false, as a fresh class load would
    // leave them.
    PushManager.instance = null
    PushManager.inboxOpened = false
    PushManager.logsEnabled = false
    PushManager.startSessionPending = false
    SessionConfig.sessionActive = false
    ActivityTracker.instance = null
    BusProvider.instance = null
    MultiDispatcher.retryOnFailure = false
    push.ForegroundMonitor.instance = null
    location.GeoLocationManager.startRequested = false
    location.GeoLocationManager.lastCheckTime = null
    location.GeoLocationManager.lastLocation = null
    location.GeoLocationManager.geofences = null
    app.runtime.BeaconController.instance = null
    ie.imobile.extremepush.beacons.BeaconLocationReceiver.stopScan()
  }

  /**
   * The property keeps naming the stopped server: requests still under way fail to connect rather
   * than look up the real server, whose failure the SDK retries later, when another test's server
   * would take them (and answer 901 for a device it doesn't know). Those cut off inside the
   * user-agent interceptor set the shared retry flag: they end here, before the next test clears it.
   */
  override fun after() {
    server.stop()
    // client is a private static field read by reflection. It is null when it was never made, and
    // then nothing is cancelled or waited on.
    val client = Disposable::class.java.getDeclaredField("client").apply { isAccessible = true }.get(null) as okhttp3.OkHttpClient?
    client?.dispatcher?.cancelAll()
    // cancelAll does not wait for running calls, so this polls runningCallsCount every 10 ms for
    // up to 5 s. Past that, the next test starts with calls still running.
    val end = System.currentTimeMillis() + 5_000
    while ((client?.dispatcher?.runningCallsCount() ?: 0) > 0 && System.currentTimeMillis() < end) Thread.sleep(10)
  }

  /**
   * setup() takes the activity through create, start, postCreate, resume and visible, so it is in
   * the foreground when returned.
   */
  fun start(): ActivityController<MainActivity> =
      Robolectric.buildActivity(MainActivity::class.java).setup()

  /** Runs the main looper until the condition holds (the network and worker run on their own). */
  fun await(what: String, condition: () -> Boolean) {
    // Example: a condition first true on the third check returns after two idles and about 40 ms
    // of sleep. An already-true condition returns without running the looper, and one never true
    // throws after 10 s, naming what.
    val end = System.currentTimeMillis() + 10_000
    while (!condition()) {
      if (System.currentTimeMillis() > end) throw AssertionError("Timed out waiting for $what")
      // Work posted to the main thread runs only here, between checks.
      ShadowLooper.idleMainLooper()
      Thread.sleep(20)
    }
  }

  /**
   * Every notification the shadow manager has recorded so far, read fresh on each access.
   */
  val notifications: List<Notification>
    get() = shadowOf(context.getSystemService(NotificationManager::class.java)).allNotifications

  /**
   * Example: message("m1") gives {"id":"m1","title":"Draw tonight","text":"Jackpot is up"}. extra
   * runs last on the same object, so it can add keys or overwrite these.
   */
  fun message(id: String, extra: JSONObject.() -> Unit = {}): JSONObject =
      JSONObject().put("id", id).put("title", "Draw tonight").put("text", "Jackpot is up").apply(extra)

  /** Starts registered, with notifications shown while the app is in the foreground. */
  fun startShowingForeground(): ActivityController<MainActivity> {
    val controller = startRegistered()
    // Written only after registration is done, so the app's start itself runs without the flag.
    com.facebook.imagepipeline.nativecode.b_2.F(context).edit()
        .putBoolean("SHARED_SHOW_FOREGROUND_NOTIFICATIONS", true).commit()
    return controller
  }

  /** Puts the messages on the server and brings the app back to the foreground, which fetches them. */
  fun deliver(controller: ActivityController<MainActivity>, vararg messages: JSONObject) {
    // single() throws unless exactly one device is registered, so deliver must follow
    // startRegistered.
    val device = server.devices.keys.single()
    messages.forEach { server.putMessage(device, it) }
    // The count is taken before the app is cycled, so the wait below needs one fetch more than had
    // already happened.
    val fetches = server.count("/messages")
    // The activity goes through pause and stop before restart and resume, the order the lifecycle
    // requires for a return from the background.
    controller.pause().stop()
    controller.restart().resume()
    await("the fetch") { server.count("/messages") > fetches }
    // The fetch counts as soon as the request reaches the server. The sleep and the final idle
    // give the reply time and then run whatever it posted to the main thread.
    Thread.sleep(200)
    ShadowLooper.idleMainLooper()
  }

  /** Starts the app and waits until the device is registered. */
  fun startRegistered(): ActivityController<MainActivity> {
    val controller = start()
    // Both must hold: the server knows a device, and getDeviceId(context) gives a non-empty
    // string.
    await("registration") { server.devices.isNotEmpty() && com.facebook.imagepipeline.nativecode.b_2.getDeviceId(context).isNotEmpty() }
    return controller
  }
}
