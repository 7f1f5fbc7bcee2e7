// Stand-in for React Native's Arguments: makes the maps and arrays native code sends to JavaScript.
package com.facebook.react.bridge

object Arguments {
  @JvmStatic
  fun createMap(): WritableMap = JavaOnlyMap()

  @JvmStatic
  fun createArray(): WritableArray = JavaOnlyArray()

  /**
   * Values are put in unconverted here; React Native converts nested maps and lists into native
   * ones.
   */
  @JvmStatic
  fun makeNativeMap(map: Map<String, Any?>): WritableMap =
      JavaOnlyMap.of(*map.flatMap { (key, value) -> listOf(key, value) }.toTypedArray())
}
