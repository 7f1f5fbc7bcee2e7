/*
 * Wraps one Android KeyEvent in a final field set by the constructor.
 */
package Y0;

import android.view.KeyEvent;

/** Compose's KeyEvent, boxed: a is the Android key event. */
public final class b_2 {
    public final KeyEvent a;

    public b_2(KeyEvent event) {
        a = event;
    }
}
