package f6;

/** A library object the shrinker named f6.d_2 (only made). */
public final class d_2 {
}
