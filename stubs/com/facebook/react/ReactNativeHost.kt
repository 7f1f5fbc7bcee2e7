// Stand-in for React Native's ReactNativeHost: the application and the packages it serves.
package com.facebook.react

import android.app.Application

abstract class ReactNativeHost protected constructor(val application: Application) {
  val reactPackages: List<ReactPackage> by lazy { getPackages() }

  protected abstract fun getPackages(): List<ReactPackage>

  protected open fun getJSMainModuleName(): String = "index.android"

  abstract fun getUseDeveloperSupport(): Boolean
}
