/*
 * Java-callable static wrappers that collect a sequence into a list and view an iterator as a
 * sequence.
 */
package Z9

/** Kotlin's sequence functions under the shrinker's names: D is toList, y asSequence. */
object i_2 {
    @JvmStatic
    fun <T> D(sequence: Sequence<T>): List<T> = sequence.toList()

    /**
     * The resulting sequence reads the iterator directly, so it can be iterated only once.
     */
    @JvmStatic
    fun <T> y(iterator: Iterator<T>): Sequence<T> = iterator.asSequence()
}
