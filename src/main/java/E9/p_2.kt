/*
 * Gives a single-element list, and offers a call that always throws ArithmeticException.
 */
package E9

/** Kotlin's collection builders under the shrinker's names: o(element) is listOf(element); w() throws for an index that overflowed. */
object p_2 {
    @JvmStatic
    fun <T> o(element: T): List<T> = listOf(element)

    fun w(): Unit = throw ArithmeticException("Index overflow has happened.")
}
