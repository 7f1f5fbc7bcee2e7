/*
 * pack puts width's float bits high and height's low. The mask stops a negative height's sign
 * extension from overwriting the width.
 */
package f5

/** Compose's geometry Size packed as Java holds it: width in the high 32 bits, height in the low, as float bits. */
object OffsetFactory {
    @JvmStatic
    fun pack(width: Float, height: Float): Long =
        (width.toRawBits().toLong() shl 32) or (height.toRawBits().toLong() and 0xFFFFFFFFL)
}
