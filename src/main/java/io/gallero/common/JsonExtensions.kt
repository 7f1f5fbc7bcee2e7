/*
 * toValue also recurses through arrays by index, so [1,{"a":2}] becomes listOf(1, mapOf("a" to
 * 2)). Keys follow the object's keys() order.
 */
package io.gallero.common

import org.json.JSONArray
import org.json.JSONObject

/** The object's values by key: nested objects become maps, arrays lists; JSONObject.NULL stays. */
fun JSONObject.toMap(): Map<String, Any?> = keys().asSequence().associateWith { toValue(get(it)) }

private fun toValue(value: Any?): Any? = when (value) {
    is JSONObject -> value.toMap()
    is JSONArray -> (0 until value.length()).map { toValue(value.get(it)) }
    else -> value
}
