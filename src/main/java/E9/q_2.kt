/*
 * A sizing hint: the real size of a collection, otherwise a default of 10.
 */
package E9

/** Kotlin's collection helpers under the shrinker's names: y(items) is the size of a collection, else 10. */
object q_2 {
    fun y(items: Iterable<*>): Int = if (items is Collection<*>) items.size else 10
}
