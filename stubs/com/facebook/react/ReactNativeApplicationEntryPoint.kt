// Stand-in for React Native's entry point: the native libraries it would load are not here.
package com.facebook.react

import android.content.Context
import android.util.Log

object ReactNativeApplicationEntryPoint {
  @JvmStatic
  fun loadReactNative(context: Context) {
    Log.i("ReactNative", "React Native stand-in loaded for ${context.packageName}")
  }
}
