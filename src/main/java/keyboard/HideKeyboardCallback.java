/*
 * A Runnable whose only effect is editText.clearFocus() when keepFocus is false; with keepFocus
 * true, running it does nothing.
 */
package keyboard;

import android.widget.EditText;

/** Runs once the soft keyboard is hidden: the text field loses its focus, unless it keeps it. */
public final class HideKeyboardCallback implements Runnable {
    public final EditText editText;
    public final boolean keepFocus;

    public HideKeyboardCallback(EditText editText, boolean keepFocus) {
        this.editText = editText;
        this.keepFocus = keepFocus;
    }

    @Override
    public void run() {
        if (!keepFocus) {
            editText.clearFocus();
        }
    }
}
