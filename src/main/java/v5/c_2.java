/*
 * Stores one int, fixed at construction and readable as a.
 */
package v5;

/** A holder made with a fixed number; only the constructor is used. */
public class c_2 {
    public final int a;

    public c_2(int value) {
        a = value;
    }
}
