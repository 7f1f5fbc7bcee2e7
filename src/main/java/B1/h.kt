/*
 * Reads two float values back out of a packed size Long.
 */
package B1

/** Compose's DpSize, packed as c7.a_2.a packs it: b(size) is its width, a(size) its height, in dp. */
object h {
    fun b(size: Long): Float = Float.fromBits((size ushr 32).toInt())

    fun a(size: Long): Float = Float.fromBits(size.toInt())
}
