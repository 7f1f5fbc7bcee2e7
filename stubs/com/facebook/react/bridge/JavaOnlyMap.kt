// Stand-in for React Native's JavaOnlyMap: a readable and writable map held in Java, keys in the
// order they were put; numbers are read as doubles, as JavaScript has them.
package com.facebook.react.bridge

/**
 * Unlike React Native's JavaOnlyMap, this has no getInt, putInt, merge or toHashMap, so numbers
 * are stored and read only as doubles.
 */
class JavaOnlyMap : WritableMap {
  private val values = LinkedHashMap<String, Any?>()

  override fun keySetIterator(): ReadableMapKeySetIterator = object : ReadableMapKeySetIterator {
    private val keys = values.keys.iterator()

    override fun hasNextKey(): Boolean = keys.hasNext()

    override fun nextKey(): String = keys.next()
  }

  override fun hasKey(name: String): Boolean = values.containsKey(name)

  override fun isNull(name: String): Boolean = values[name] == null

  override fun getType(name: String): ReadableType = typeOf(values[name])

  override fun getString(name: String): String? = values[name] as String?

  override fun getDouble(name: String): Double = (values[name] as Number).toDouble()

  override fun getBoolean(name: String): Boolean = values[name] as Boolean

  override fun getMap(name: String): ReadableMap? = values[name] as ReadableMap?

  override fun getArray(name: String): ReadableArray? = values[name] as ReadableArray?

  override fun putString(key: String, value: String?) {
    values[key] = value
  }

  override fun putDouble(key: String, value: Double) {
    values[key] = value
  }

  override fun putBoolean(key: String, value: Boolean) {
    values[key] = value
  }

  override fun putNull(key: String) {
    values[key] = null
  }

  override fun putMap(key: String, value: ReadableMap?) {
    values[key] = value
  }

  override fun putArray(key: String, value: ReadableArray?) {
    values[key] = value
  }

  override fun toString(): String = values.toString()

  companion object {
    fun typeOf(value: Any?): ReadableType =
        when (value) {
          null -> ReadableType.Null
          is Boolean -> ReadableType.Boolean
          is Number -> ReadableType.Number
          is String -> ReadableType.String
          is ReadableMap -> ReadableType.Map
          is ReadableArray -> ReadableType.Array
          else -> throw IllegalArgumentException("No JavaScript type for ${value.javaClass}")
        }

    @JvmStatic
    fun of(vararg keysAndValues: Any?): JavaOnlyMap =
        JavaOnlyMap().apply {
          for (i in keysAndValues.indices step 2) {
            values[keysAndValues[i] as String] = keysAndValues[i + 1]
          }
        }
  }
}
