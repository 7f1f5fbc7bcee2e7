/*
 * Holds the React context, a FocusHelper used when hiding the keyboard, and the softInputMode of
 * the current activity's window.
 */
package keyboard;

import android.app.Activity;
import android.view.Window;
import android.view.WindowManager;

import app.ui.animation.FocusHelper;

import com.facebook.react.bridge.ReactApplicationContext;

public final class SoftInputModeHolder {

    public final ReactApplicationContext reactContext;

    public final int softInputMode;
    public final FocusHelper focusHelper;

    public SoftInputModeHolder(ReactApplicationContext reactContext) {

        this.reactContext = reactContext;

        focusHelper = new FocusHelper(1);

        Activity activity = reactContext.getCurrentActivity();

        Window window = ((activity != null)
            ? activity.getWindow()
            : null);

        WindowManager.LayoutParams layoutParams = ((window != null)
            ? window.getAttributes()
            : null);

        // The mode is read once, so later changes to the window are not seen here; a missing
        // activity, window or attributes gives 0.
        this.softInputMode = ((layoutParams != null)
            ? layoutParams.softInputMode
            : 0);
    }
}
