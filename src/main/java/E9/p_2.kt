package E9

/** Kotlin's collection builders under the shrinker's names: o(element) is listOf(element). */
object p_2 {
    @JvmStatic
    fun <T> o(element: T): List<T> = listOf(element)
}
