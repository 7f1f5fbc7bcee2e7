/*
 * The view constructor sets kind to 0; the kind constructor leaves view null.
 */
package m4;

/** A class the shrinker merged from several; kind tells which one an instance is. */
public class c_2 {
    public final int kind;

    /** The view of a keyboard controller (SoftwareKeyboardControllerCompat), the form the bar controllers take. */
    public android.view.View view;

    public c_2(int kind) {
        this.kind = kind;
    }

    public c_2(android.view.View view) {
        this.kind = 0;
        this.view = view;
    }
}
