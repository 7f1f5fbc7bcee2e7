/*
 * Unpacks two floats: x shifts the high 32 bits down, y masks the low 32, and each int is read
 * back as float bits. For example, 0x3F80000040000000 gives x 1.0 and y 2.0.
 */
package geometry;

/** Compose's Offset packed in a long: x in the high 32 bits, y in the low, each a float's bits. */
public final class Offsets {
    private Offsets() {
    }

    public static float x(long packed) {
        return Float.intBitsToFloat((int) (packed >> 32));
    }

    public static float y(long packed) {
        return Float.intBitsToFloat((int) (packed & 0xFFFFFFFFL));
    }
}
