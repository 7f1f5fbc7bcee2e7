// Stand-in for React Native's ReadableArray: a JavaScript array handed to native code.
package com.facebook.react.bridge

interface ReadableArray {
  fun size(): Int

  fun getType(index: Int): ReadableType

  fun getString(index: Int): String?

  fun getDouble(index: Int): Double

  fun getBoolean(index: Int): Boolean

  fun getMap(index: Int): ReadableMap?

  fun getArray(index: Int): ReadableArray?
}
