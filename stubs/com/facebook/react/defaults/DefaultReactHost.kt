// Stand-in for React Native's DefaultReactHost: one host per process, made from the app's host.
package com.facebook.react.defaults

import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage

object DefaultReactHost {
  private var host: ReactHost? = null

  @JvmStatic
  fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
      host ?: object : ReactHost {
        override val packages: List<ReactPackage> = reactNativeHost.reactPackages
      }.also { host = it }
}
