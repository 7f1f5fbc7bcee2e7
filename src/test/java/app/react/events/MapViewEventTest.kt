/*
 * Dispatches a message event and a marker press made by MultiCallback, and a should-start-load
 * MapViewEvent, all for view tag 7 through React Native's event dispatcher. It checks that they
 * reach the context's emittedEvents in dispatch order, under their top-prefixed names, with the
 * same maps as data.
 */
package app.react.events

import android.app.Application
import com.facebook.react.bridge.JavaOnlyMap
import com.facebook.react.bridge.ReactApplicationContext
import com.facebook.react.uimanager.UIManagerHelper
import com.solmevio.maps.MultiCallback
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MapViewEventTest {
  /**
   * Web-view and map events, made by the views' event creators and dispatched for their view,
   * reach JavaScript by name with their data.
   */
  @Test
  fun webViewAndMapEventsReachTheEmitter() {
    val context = ReactApplicationContext(RuntimeEnvironment.getApplication())
    // The dispatcher is looked up for tag 7, the same view tag each event is created for.
    val dispatcher = UIManagerHelper.getEventDispatcherForReactTag(context, 7)!!
    val message = JavaOnlyMap.of("data", "hello")
    val press = JavaOnlyMap.of("id", "marker-1")
    val load = JavaOnlyMap.of("url", "https://example.test/")

    // The number given to MultiCallback selects the kind of event made. Here 5 and 6 yield the
    // message and marker-press events that the expected names below show.
    dispatcher.dispatchEvent(MultiCallback(5).create(1, 7, message)!!)
    dispatcher.dispatchEvent(MultiCallback(6).create(1, 7, press)!!)
    dispatcher.dispatchEvent(MapViewEvent(7, MapViewEvent.SHOULD_START_LOAD, load))

    assertEquals(
        listOf("topMessage" to message, "topMarkerPress" to press, "topShouldStartLoadWithRequest" to load),
        context.emittedEvents)
    // Dispatching the load event added navigationType "other" to the very map passed in, so its
    // data is changed in place.
    assertEquals("other", load.getString("navigationType"))
  }
}
