/*
 * Static checks on packed ranges: b splits the long into its two int halves and compares them, and
 * a compares the whole longs.
 */
package p1;

/** Compose TextRange statics on the packed value (start in the high 32 bits, end in the low). */
public final class E_2 {

    /** Whether the range is collapsed: start equals end. */
    public static boolean b(long range) {
        // Start 3 and end 3 pack as 0x0000000300000003, so both halves are 3 and the result is
        // true.
        return (int) (range >> 32) == (int) range;
    }

    /** Whether two packed ranges are equal. */
    public static boolean a(long range, long other) {
        return range == other;
    }
}
