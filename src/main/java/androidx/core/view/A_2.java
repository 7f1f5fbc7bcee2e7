/*
 * A Runnable posted to act on a target later, with its behaviour chosen by kind. For kind 0 it
 * asks the input method manager to show the soft keyboard for the view.
 */
package androidx.core.view;

import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

/** SoftwareKeyboardControllerCompat's posted action: kind 0 shows the soft keyboard for the view. */
public final class A_2 implements Runnable {
    private final Object target;
    private final int kind;

    public A_2(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        // Any kind other than 0 does nothing.
        if (kind == 0) {
            // For kind 0 the target must be a View, or the cast throws.
            View view = (View) target;
            InputMethodManager im = (InputMethodManager) view.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
            im.showSoftInput(view, 0);
        }
    }
}
