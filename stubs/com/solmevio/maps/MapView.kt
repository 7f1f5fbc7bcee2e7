// Stand-in for react-native-maps' MapView (a React Native module): EventCreator makes the event of
// a map or web view for its surface and view.
package com.solmevio.maps

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event

object MapView {
  fun interface EventCreator {
    fun create(surfaceId: Int, viewId: Int, params: WritableMap?): Event<*>?
  }
}
