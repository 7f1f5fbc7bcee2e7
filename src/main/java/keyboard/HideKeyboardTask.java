/*
 * A Runnable that hides the soft keyboard for one EditText and clears its focus unless keepFocus
 * is set. On API 30 (Android 11) and later, unless forceLegacy is set, it hands the work to the
 * holder's FocusHelper along with a HideKeyboardCallback that carries the same view and keepFocus.
 * Otherwise it calls InputMethodManager itself.
 */
package keyboard;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;

public final class HideKeyboardTask implements Runnable {

    public final SoftInputModeHolder controller;
    public final boolean keepFocus;
    public final Activity activity;
    public final boolean forceLegacy;
    public final EditText editText;

    public HideKeyboardTask(
        boolean forceLegacy,
        SoftInputModeHolder controller,
        EditText editText,
        Activity activity,
        boolean keepFocus
    ) {

        this.forceLegacy = forceLegacy;

        this.controller = controller;
        this.editText = editText;
        this.activity = activity;
        this.keepFocus = keepFocus;
    }

    @Override
    public void run() {

        if ((Build.VERSION.SDK_INT >= Build.VERSION_CODES.R)
            && !forceLegacy
        ) {
            controller.focusHelper.hideSoftInput(editText, new HideKeyboardCallback(editText, keepFocus));
            return;
        }

        // A null activity, or a service that is not an InputMethodManager, skips the hide, but
        // focus is still cleared below when keepFocus is false.
        final Object systemService = (activity != null)
            ? activity.getSystemService(Context.INPUT_METHOD_SERVICE)
            : null;

        final InputMethodManager manager = ((systemService instanceof InputMethodManager)
            ? (InputMethodManager) systemService
            : null);

        if (manager != null) {
            // Flag 0 asks for no extra hide options.
            manager.hideSoftInputFromWindow(editText.getWindowToken(), 0);
        }

        if (!keepFocus) {
            editText.clearFocus();
        }
    }
}
