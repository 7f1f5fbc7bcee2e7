// Stand-in for React Native's ReadableMap: a JavaScript object handed to native code.
package com.facebook.react.bridge

interface ReadableMap {
  fun keySetIterator(): ReadableMapKeySetIterator

  fun hasKey(name: String): Boolean

  fun isNull(name: String): Boolean

  fun getType(name: String): ReadableType

  fun getString(name: String): String?

  fun getDouble(name: String): Double

  fun getBoolean(name: String): Boolean

  fun getMap(name: String): ReadableMap?

  fun getArray(name: String): ReadableArray?
}
