/*
 * Puts an array of pairs into a map in order, so a later pair overwrites an earlier pair with the
 * same key.
 */
package E9

/** Kotlin's map functions under the shrinker's names: L(map, pairs) puts the pairs into the map. */
object B_2 {
    @Suppress("UNCHECKED_CAST")
    fun L(map: MutableMap<Any?, Any?>, pairs: Array<out Pair<*, *>>) = map.putAll(pairs as Array<out Pair<Any?, Any?>>)
}
