// Stand-in for React Native's DefaultReactHost: one host per app host, made from the app's host;
// its instance (the context and the packages' modules) starts when an activity first resumes.
package com.facebook.react.defaults

import android.app.Activity
import android.content.Context
import com.facebook.react.ReactHost
import com.facebook.react.ReactNativeHost
import com.facebook.react.ReactPackage
import com.facebook.react.bridge.ReactApplicationContext

object DefaultReactHost {
  private var host: ReactHost? = null
  private var madeFrom: ReactNativeHost? = null

  /**
   * A different ReactNativeHost gets a new host here; React Native's keeps the first host it made,
   * whatever is passed later.
   */
  @JvmStatic
  fun getDefaultReactHost(context: Context, reactNativeHost: ReactNativeHost): ReactHost =
      host?.takeIf { madeFrom === reactNativeHost } ?: object : ReactHost {
        override val packages: List<ReactPackage> = reactNativeHost.reactPackages
        override var currentReactContext: ReactApplicationContext? = null

        override fun onHostResume(activity: Activity?) {
          val reactContext = currentReactContext
              ?: ReactApplicationContext(context).also {
                currentReactContext = it
                it.initializeWithInstance(packages)
              }
          reactContext.onHostResume(activity)
        }
      }.also {
        host = it
        madeFrom = reactNativeHost
      }
}
