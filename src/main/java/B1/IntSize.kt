/*
 * Packs a boxed size back into one Long for Java callers.
 */
package B1

/** Compose's IntSize as Java holds it, boxed: its packed value, the width in the high 32 bits and the height in the low. */
object IntSize {
    @JvmStatic
    fun packedValue(size: Any?): Long {
        val intSize = size as androidx.compose.ui.unit.IntSize
        // The mask keeps a negative height from filling the width's bits with ones.
        return (intSize.width.toLong() shl 32) or (intSize.height.toLong() and 0xFFFFFFFFL)
    }
}
