/*
 * Stateless singleton, created eagerly when the class loads and shared through a.
 */
package R3;

/** A library singleton the shrinker named R3.c_2: a is its instance. */
public final class c_2 {
    public static final c_2 a = new c_2();

    private c_2() {
    }
}
