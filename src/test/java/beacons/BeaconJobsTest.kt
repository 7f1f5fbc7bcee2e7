/*
 * Tests the beacon path after a restart in a new process. Location permission, Bluetooth LE and
 * beacon_enabled are set before the SDK is restored and the main activity is built. Sightings are
 * then broadcast to BeaconLocationReceiver, and the location events the push server records are
 * read back. BeaconController's running, background and pendingEvents show how the scan follows
 * the activity's lifecycle. The exit test advances the main looper in steps to show that a lost
 * beacon is reported only after it stays unseen long enough.
 */
package beacons

import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import app.push2.ComposeSlotUtils
import app.push2.PushSettings
import app.push3.PushAppRule
import app.runtime.BeaconController
import com.welvania.mobile.AppRunner
import com.welvania.mobile.MainActivity
import ie.imobile.extremepush.beacons.BeaconLocationReceiver
import java.util.concurrent.TimeUnit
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
class BeaconJobsTest {
  @get:Rule val app = PushAppRule()

  /**
   * A getter, so every read asks getInstance afresh instead of keeping the instance from when the
   * test object was built.
   */
  private val controller get() = BeaconController.getInstance()

  private fun beaconsOn() = ComposeSlotUtils.putBoolean(app.context, "beacon_enabled", true)

  /** What the stand-in scan receives when the beacon is seen or lost. */
  private fun sighting(seen: Boolean) {
    app.context.sendBroadcast(Intent(app.context, BeaconLocationReceiver::class.java)
        .putExtra(BeaconLocationReceiver.EXTRA_UUID, "f7826da6-4fa2-4e98-8024-bc5b71e0893e")
        .putExtra(BeaconLocationReceiver.EXTRA_MAJOR, "1")
        .putExtra(BeaconLocationReceiver.EXTRA_MINOR, "7")
        .putExtra(BeaconLocationReceiver.EXTRA_SEEN, seen))
    // Idling the main looper lets whatever the broadcast posted there run before the caller
    // checks.
    ShadowLooper.idleMainLooper()
  }

  /**
   * Only the event names, in the order the server received them.
   */
  private fun sent() = app.server.locationEvents.map { it.getString("event") }

  /**
   * The app registered; its process then restarted in the background with beacons on in the
   * test's settings, and the SDK was restored. The user opens the app: its start writes beacons
   * off, and the test's settings put them back.
   */
  private fun openWithBeaconsOn(): ActivityController<MainActivity> {
    app.startRegistered().pause().stop()
    app.newProcess()
    // Permission and the Bluetooth LE feature are set before the restore and the activity's
    // creation, so both of them see these settings.
    shadowOf(app.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
    shadowOf(app.context.packageManager).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true)
    beaconsOn()
    PushSettings.restore(app.context)
    val activity = Robolectric.buildActivity(MainActivity::class.java).create()
    beaconsOn()
    return activity.start().resume()
  }

  @Test
  fun withBeaconsOnTheScanRunsAndSessionEventsReachTheBeaconController() {
    val activity = openWithBeaconsOn()
    assertTrue(controller.running)
    sighting(seen = true)
    app.await("the beacon's hit") { app.server.locationEvents.isNotEmpty() }
    val hit = app.server.locationEvents.single()
    assertEquals("iBeaconHit", hit.getString("event"))
    assertEquals("7", hit.getString("minor"))

    activity.pause()
    // Pausing the activity puts the controller into the background and resuming takes it out. The
    // empty pendingEvents shows that nothing was left queued across the two.
    assertTrue(controller.background)
    activity.resume()
    assertFalse(controller.background)
    assertTrue(controller.pendingEvents.isEmpty())
  }

  @Test
  fun aLostBeaconIsReportedOnlyWhenUnseenForTheExitDelay() {
    openWithBeaconsOn()
    sighting(seen = true)
    app.await("the beacon's hit") { app.server.locationEvents.isNotEmpty() }
    // Trace: the beacon is lost, then seen again 5 s later, which drops the pending exit. It is
    // lost again 20 s after that, and after 12 s unseen no exit has been sent. Two more seconds
    // (14 s unseen) bring the exit, so the delay lies between 12 and 14 s.
    sighting(seen = false)
    ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS)
    sighting(seen = true)
    ShadowLooper.idleMainLooper(20, TimeUnit.SECONDS)
    sighting(seen = false)
    ShadowLooper.idleMainLooper(12, TimeUnit.SECONDS)
    // The sleep gives an early exit report time to reach the server before asserting that none
    // did.
    Thread.sleep(300)
    assertEquals(listOf("iBeaconHit"), sent())
    ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS)
    app.await("the beacon's exit") { sent() == listOf("iBeaconHit", "iBeaconExit") }
  }
}
