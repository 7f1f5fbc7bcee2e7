/*
 * Example: count 3 gives [1, 2, 3], count 0 an empty array, and a negative count throws.
 */
package util

object IntEnums {

    // The values of an enum kept as ints: 1 to count, in declaration order.
    @JvmStatic
    fun values(count: Int): IntArray = IntArray(count) { it + 1 }
}
