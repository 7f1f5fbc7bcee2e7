package Y3;

/** A coil component as its ServiceLoader target (only made). */
public final class a_2 {
}
