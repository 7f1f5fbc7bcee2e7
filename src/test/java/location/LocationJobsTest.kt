/*
 * Robolectric tests of the SDK's location work. They cover turning the server's locations into
 * geofences, reporting those fences' transitions, checking again when the device leaves the fence
 * placed around it, holding an event through an outage, sending a geocoded country in a device
 * update, and the prompt shown when the location providers are off. PushAppRule supplies the
 * context, a server whose locations, requests and events the tests read, and await, which waits
 * until a named condition holds. Most tests go through restoreWithGeoOn, which must start and
 * restart the app, switch geo on and set the mock location before it restores the settings.
 */
package location

import android.Manifest
import android.app.Application
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.widget.CheckBox
import app.parse.ResponseParser
import app.push2.ComposeSlotUtils
import app.push2.PushManager
import app.push2.PushSettings
import app.push3.PushAppRule
import com.facebook.imagepipeline.nativecode.b_2
import com.google.android.gms.location.Geofence
import com.google.android.gms.location.LocationServices
import com.welvania.mobile.AppRunner
import ie.imobile.extremepush.location.GeoLocationService
import ie.imobile.extremepush.ui.LocationDialogActivity
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

@RunWith(AppRunner::class)
class LocationJobsTest {
  @get:Rule val app = PushAppRule()

  /**
   * These are getters, so each use asks LocationServices again for a client on the rule's context.
   */
  private val fences get() = LocationServices.getGeofencingClient(app.context)
  private val fused get() = LocationServices.getFusedLocationProviderClient(app.context)

  /**
   * Every place gets the same 150 radius, so the tests vary only the id and the coordinates.
   */
  private fun place(id: String, latitude: Double, longitude: Double) =
      JSONObject().put("id", id).put("latitude", latitude).put("longitude", longitude).put("radius", 150)

  private fun at(latitude: Double, longitude: Double) = Location("fused").apply {
    this.latitude = latitude
    this.longitude = longitude
  }

  /** Geo on in the test's settings (the app writes it off at each start), with the permission. */
  private fun geoOn() {
    ComposeSlotUtils.putBoolean(app.context, "geo_enabled", true)
    shadowOf(app.context as Application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
  }

  /**
   * The app registered, then its process restarted with geo on: the SDK is restored from its
   * stored settings, which starts the location check with the device at [here].
   */
  private fun restoreWithGeoOn(here: Location) {
    app.startRegistered()
    app.newProcess()
    geoOn()
    // The mock location is set before the restore, because the restore starts the check that reads
    // it.
    fused.setMockLocation(here)
    PushSettings.restore(app.context)
  }

  /**
   * A set, so the checks ignore registration order and duplicates.
   */
  private fun fenceIds() = fences.geofences.map { it.requestId }.toSet()

  /**
   * A list that keeps the stored order, so the checks compare the order as well.
   */
  private fun storedIds() = ResponseParser.parseLocations(app.context, b_2.getLocations(app.context)).map { it.id }

  @Test
  fun locationsBecomeGeofencesWhoseTransitionsAreReported() {
    app.server.locations.put(place("hall", 53.35, -6.26)).put(place("kiosk", 53.34, -6.25))
    val here = at(53.3501, -6.2601)
    restoreWithGeoOn(here)
    // Besides the two server locations, the SDK adds its own fence, XP_Location_GEO, at the
    // device's position.
    app.await("the fences") { fenceIds() == setOf("hall", "kiosk", "XP_Location_GEO") }
    // single fails unless exactly one location check reached the server. The check's body carries
    // the device's position.
    val check = app.server.requests.single { it.getString("path") == "/locations" }.getJSONObject("body")
    assertEquals(53.3501, check.getDouble("latitude"), 1e-9)
    assertEquals(listOf("hall", "kiosk"), storedIds())

    // An enter transition is reported as locationHit, and an exit as locationExit, each under its
    // location id.
    fences.fireTransition("hall", Geofence.GEOFENCE_TRANSITION_ENTER, here)
    fences.fireTransition("kiosk", Geofence.GEOFENCE_TRANSITION_EXIT, here)
    app.await("both events") { app.server.locationEvents.size == 2 }
    val events = app.server.locationEvents.associate { it.getString("location_id") to it.getString("event") }
    assertEquals(mapOf("hall" to "locationHit", "kiosk" to "locationExit"), events)
  }

  @Test
  fun leavingTheLastLocationChecksAgainAtMostEvery5sAndFencesOnlyWhatChanged() {
    app.server.locations.put(place("hall", 53.35, -6.26)).put(place("kiosk", 53.34, -6.25))
    restoreWithGeoOn(at(53.35, -6.26))
    app.await("the fences") { fenceIds() == setOf("hall", "kiosk", "XP_Location_GEO") }
    // Both list edits are made while holding the server object's lock.
    synchronized(app.server) {
      app.server.locations.remove(1)
      app.server.locations.put(place("office", 53.36, -6.27))
    }
    val moved = at(53.36, -6.27)
    fused.setMockLocation(moved)

    // Leaving the device fence re-centres it on the new position, 53.36, without a new check being
    // sent.
    fences.fireTransition("XP_Location_GEO", Geofence.GEOFENCE_TRANSITION_EXIT, moved)
    app.await("the fence around the new location") {
      (fences.geofences.single { it.requestId == "XP_Location_GEO" } as Geofence.Region).latitude == 53.36
    }
    // The pause leaves time for an unwanted second check to arrive, so that the count of 1 proves
    // none was sent.
    Thread.sleep(300)
    assertEquals(1, app.server.count("/locations"))

    // Six seconds pass (the check reads the wall clock, in seconds).
    GeoLocationManager.lastCheckTime = GeoLocationManager.lastCheckTime!! - 6
    // Now that the last check is more than 5 s old, the same exit triggers a check. Only what
    // changed is fenced: kiosk is removed, office is added and hall is left in place.
    fences.fireTransition("XP_Location_GEO", Geofence.GEOFENCE_TRANSITION_EXIT, moved)
    app.await("the changed fences") { fenceIds() == setOf("hall", "office", "XP_Location_GEO") }
    assertEquals(listOf("kiosk"), fences.removedIds)
    assertEquals(listOf("hall", "office"), storedIds())
  }

  @Test
  fun anEventThatCouldNotBeSentIsStoredAndSentAtTheNextLocationStart() {
    app.server.locations.put(place("hall", 53.35, -6.26))
    val here = at(53.35, -6.26)
    restoreWithGeoOn(here)
    app.await("the fences") { fenceIds() == setOf("hall", "XP_Location_GEO") }
    // With the server down, sending the hit fails, and the wait below expects the event to be kept
    // under SHARED_OFFLINE_REQUESTS.
    app.server.stop() // an outage: the event can't be sent
    fences.fireTransition("hall", Geofence.GEOFENCE_TRANSITION_ENTER, here)
    app.await("the stored event") { b_2.L(app.context, "SHARED_OFFLINE_REQUESTS", null) != null }

    app.server.restart()
    // Once the server is back, leaving the device fence starts the location work again, and that
    // is when the held event is expected to go out.
    fences.fireTransition("XP_Location_GEO", Geofence.GEOFENCE_TRANSITION_EXIT, here)
    app.await("the stored event sent") { app.server.locationEvents.isNotEmpty() }
    assertEquals("locationHit", app.server.locationEvents.single().getString("event"))
    assertEquals("hall", app.server.locationEvents.single().getString("location_id"))
    assertNull(b_2.L(app.context, "SHARED_OFFLINE_REQUESTS", null))
  }

  /**
   * The SDK's location service (restore starts it before API 26) follows the providers; here it is
   * started as startService would.
   */
  @Test
  @Config(shadows = [CountryGeocoder::class])
  fun theCountryOfALocationGoesOutInADeviceUpdate() {
    app.startRegistered()
    geoOn()
    // The country is set before the service starts, because the geocoding happens during the
    // start.
    CountryGeocoder.country = "IE"
    val locations = shadowOf(app.context.getSystemService(LocationManager::class.java))
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, true)
    // Only the network provider is enabled, and it carries the last known position that the
    // service is expected to geocode.
    locations.setLastKnownLocation(LocationManager.NETWORK_PROVIDER, at(53.35, -6.26))
    Robolectric.buildService(GeoLocationService::class.java).create().startCommand(0, 1)
    // The country has to appear on the server's device record, sent as a device update.
    app.await("the country") { app.server.devices.values.single().fields["country"] == "IE" }
    assertEquals("IE", b_2.L(app.context, "current device latitude", null))
  }

  @Test
  fun withBothProvidersOffThePromptShowsTheLocationDialogAndStoresItsCheckbox() {
    val activity = app.startRegistered().get()
    geoOn()
    // The prompt flag is stored as on, and the check at the end expects it to be written off.
    ComposeSlotUtils.putBoolean(app.context, "prompt_turn_location", true)
    val locations = shadowOf(app.context.getSystemService(LocationManager::class.java))
    // With both GPS and network off, the connector is expected to ask the user by starting the
    // location dialog activity.
    locations.setProviderEnabled(LocationManager.GPS_PROVIDER, false)
    locations.setProviderEnabled(LocationManager.NETWORK_PROVIDER, false)

    // The app's saveSettings writes the prompt off just before it makes the connector; with the
    // test's settings kept, the connector made for the activity asks.
    PushManager(activity)
    val prompt = shadowOf(activity).nextStartedActivity
    assertEquals(LocationDialogActivity::class.java.name, prompt.component!!.className)
    // The dialog activity is built from the exact intent the connector started, so it gets the
    // same extras.
    val dialogActivity = Robolectric.buildActivity(LocationDialogActivity::class.java, prompt).setup().get()
    val dialog = ShadowAlertDialog.getLatestAlertDialog()
    assertTrue(dialog.isShowing)
    (shadowOf(dialog).view as CheckBox).isChecked = true
    dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
    ShadowLooper.idleMainLooper()
    // The default passed here is true, so reading false proves a false value was actually written.
    assertFalse(b_2.getBoolean(app.context, "prompt_turn_location", true))
    assertTrue(dialogActivity.isFinishing)
  }
}
