/*
 * A sequence that applies transform lazily to each element of the wrapped sequence, afresh on
 * every iteration.
 */
package O9

/** A sequence the shrinker merged by kind; kind 3 maps the elements of another with a transform. */
class h<T, R>(private val sequence: Sequence<T>, private val transform: (T) -> R, private val kind: Int) : Sequence<R> {
    override fun iterator(): Iterator<R> = sequence.map(transform).iterator()
}
