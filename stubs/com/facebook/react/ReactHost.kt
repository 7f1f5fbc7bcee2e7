// Stand-in for React Native's ReactHost: holds the packages of the host it was made from, and the
// context of its instance once an activity has resumed.
package com.facebook.react

import android.app.Activity
import com.facebook.react.bridge.ReactApplicationContext

interface ReactHost {
  val packages: List<ReactPackage>
  val currentReactContext: ReactApplicationContext?

  fun onHostResume(activity: Activity?)
}
