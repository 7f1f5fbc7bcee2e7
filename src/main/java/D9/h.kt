/*
 * Aliases Pair and adds properties that read its two members.
 */
package D9

/** Kotlin's Pair under the shrinker's name: a is its first value, b its second. */
typealias h = Pair<*, *>

val Pair<*, *>.a: Any? get() = first

val Pair<*, *>.b: Any? get() = second
