/*
 * The copy keeps the source map's iteration order, as LinkedHashMap preserves insertion order, and
 * the result rejects all writes.
 */
package utils

import java.util.Collections

object MapUtils {

    // A read-only copy: later changes to the given map do not show through.
    @JvmStatic
    fun <K, V> toImmutableMap(map: Map<K, V>): Map<K, V> = Collections.unmodifiableMap(LinkedHashMap(map))
}
