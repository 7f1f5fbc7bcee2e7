/*
 * Wraps a single int direction in an object whose field is set once by the constructor.
 */
package M0;

/** Compose's FocusDirection, boxed: a is its value (1 next, 2 previous, 3-6 left, right, up, down, 7 enter, 8 exit). */
public final class b_2 {
    public final int a;

    public b_2(int value) {
        a = value;
    }
}
