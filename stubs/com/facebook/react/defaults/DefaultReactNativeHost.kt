// Stand-in for React Native's DefaultReactNativeHost.
package com.facebook.react.defaults

import android.app.Application
import com.facebook.react.ReactNativeHost

abstract class DefaultReactNativeHost protected constructor(application: Application) :
    ReactNativeHost(application) {
  /**
   * Never read here, unlike in React Native.
   */
  protected open val isNewArchEnabled: Boolean = false
  protected open val isHermesEnabled: Boolean = true
}
