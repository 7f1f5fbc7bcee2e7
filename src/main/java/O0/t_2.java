package O0;

/**
 * Compose's Color under the shrinker's names, boxed: a is its packed value, b the packed value
 * of black.
 */
public final class t_2 {
    public static int l;
    public static final long b = 0xFF000000L << 32;
    public final long a;

    public t_2(long value) {
        this.a = value;
    }
}
