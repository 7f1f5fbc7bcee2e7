/*
 * Unpacks two floats: width takes the high 32 bits, height the low 32, each read back as float
 * bits. For example, 0x4120000041A00000 gives width 10.0 and height 20.0.
 */
package geometry;

/** Compose's Size packed in a long: width in the high 32 bits, height in the low, each a float's bits. */
public final class Sizes {
    private Sizes() {
    }

    public static float width(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float height(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
