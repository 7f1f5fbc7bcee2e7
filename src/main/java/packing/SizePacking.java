/*
 * pack puts width's raw bits in the high half and height's in the low half; the mask stops
 * height's sign extension. For example, pack(1f, 2f) gives 0x3F80000040000000.
 */
package packing;

/** Packs two floats in a long the way Compose's Size does: the first in the high 32 bits. */
public final class SizePacking {
    private SizePacking() {
    }

    public static long pack(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
