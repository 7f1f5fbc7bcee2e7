// Stand-in for React Native's WritableArray: an array native code builds for JavaScript.
package com.facebook.react.bridge

interface WritableArray : ReadableArray {
  fun pushString(value: String?)

  fun pushDouble(value: Double)

  fun pushBoolean(value: Boolean)

  fun pushNull()

  fun pushMap(value: ReadableMap?)

  fun pushArray(value: ReadableArray?)
}
