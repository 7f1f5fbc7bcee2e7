/*
 * Plain holder: the constructor sets the view b, and c stays null until some caller assigns it.
 */
package androidx.core.view;

import android.view.View;
import android.view.WindowInsetsController;

/** WindowInsetsControllerCompat.Impl30: b is the view, c the platform controller. */
public class C_2 {
    public View b;
    public WindowInsetsController c;

    public C_2(View view) {
        b = view;
    }
}
