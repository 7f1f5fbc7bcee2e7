package Z9

/** Kotlin's sequence functions under the shrinker's names: D is toList. */
object i_2 {
    fun <T> D(sequence: Sequence<T>): List<T> = sequence.toList()
}
