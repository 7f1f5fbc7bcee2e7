/*
 * Same as C0_2 in every call; only the constructor is declared, and it just forwards.
 */
package androidx.core.view;

import android.view.Window;

/** WindowInsetsControllerCompat under the shrinker's name, see C0_2. */
public class G0_2 extends C0_2 {
    public G0_2(Window window, m4.c_2 keyboardController) {
        super(window, keyboardController);
    }
}
