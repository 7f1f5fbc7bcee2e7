/*
 * Copies any iterable into a list for Java callers.
 */
package E9

/** Kotlin's collection functions under the shrinker's names: n0(items) is toList(). */
object o_2 {
    @JvmStatic
    fun <T> n0(items: Iterable<T>): List<T> = items.toList()
}
