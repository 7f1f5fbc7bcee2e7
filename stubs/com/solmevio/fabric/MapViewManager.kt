// Stand-in for react-native-maps' view manager (a React Native module): a logs the renderer the
// maps SDK was initialized with.
package com.solmevio.fabric

import android.util.Log
import com.google.android.gms.maps.MapsInitializer

object MapViewManager {
  @JvmStatic
  fun a(renderer: MapsInitializer.Renderer) {
    Log.d("AirMapManager", "Maps SDK initialized with the $renderer renderer")
  }
}
