/*
 * Holds one shared immutable empty list that can stand for a list of any element type.
 */
package E9

/** Kotlin's empty list under the shrinker's name. */
object w_2 {
    val a: List<Nothing> = emptyList()
}
