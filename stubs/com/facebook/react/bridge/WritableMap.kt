// Stand-in for React Native's WritableMap: an object native code builds for JavaScript.
package com.facebook.react.bridge

interface WritableMap : ReadableMap {
  fun putString(key: String, value: String?)
}
