// Stand-in for React Native's JavaOnlyArray: a readable and writable array held in Java; numbers
// are read as doubles, as JavaScript has them.
package com.facebook.react.bridge

/**
 * Unlike React Native's JavaOnlyArray, this has no getInt, pushInt or pushLong, so numbers go in
 * and come out only as doubles.
 */
class JavaOnlyArray : WritableArray {
  private val values = ArrayList<Any?>()

  override fun size(): Int = values.size

  override fun getType(index: Int): ReadableType = JavaOnlyMap.typeOf(values[index])

  override fun getString(index: Int): String? = values[index] as String?

  override fun getDouble(index: Int): Double = (values[index] as Number).toDouble()

  override fun getBoolean(index: Int): Boolean = values[index] as Boolean

  override fun getMap(index: Int): ReadableMap? = values[index] as ReadableMap?

  override fun getArray(index: Int): ReadableArray? = values[index] as ReadableArray?

  override fun pushString(value: String?) {
    values.add(value)
  }

  override fun pushDouble(value: Double) {
    values.add(value)
  }

  override fun pushBoolean(value: Boolean) {
    values.add(value)
  }

  override fun pushNull() {
    values.add(null)
  }

  override fun pushMap(value: ReadableMap?) {
    values.add(value)
  }

  override fun pushArray(value: ReadableArray?) {
    values.add(value)
  }

  override fun toString(): String = values.toString()
}
