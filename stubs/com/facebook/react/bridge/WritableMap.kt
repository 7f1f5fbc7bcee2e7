// Stand-in for React Native's WritableMap: an object native code builds for JavaScript.
package com.facebook.react.bridge

interface WritableMap : ReadableMap {
  fun putString(key: String, value: String?)

  fun putBoolean(key: String, value: Boolean)

  fun putDouble(key: String, value: Double)
}
