/*
 * Holds Kotlin's shared empty sequence, which yields no elements however often it is iterated.
 */
package Z9

/** Kotlin's empty sequence under the shrinker's name. */
object e_2 {
    val a: Sequence<Nothing> = emptySequence()
}
