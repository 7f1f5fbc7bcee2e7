/*
 * Keeps the in-app popup's state in static fields read by the web view client and the dismiss
 * listener. Each new InAppPopup becomes the current one, which isShowing and dismissCurrent act
 * on.
 */
package ie.imobile.extremepush.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import ie.imobile.extremepush.api.model.Message;

import java.lang.ref.WeakReference;

/**
 * The in-app popup: the message shown, its activity, page and window, and whether it is up.
 */
public class InAppPopup {
    /** The message of the popup. */
    public static Message message;
    /** The activity it is shown over. */
    public static WeakReference<Activity> activityRef;
    /** To be shown again after a pause. */
    public static boolean showAgain;
    /** Being shown. */
    public static boolean showing;
    /** The system UI flags of the screen before the popup hid the bars. */
    public static int savedSystemUiVisibility;
    /**
     * InAppWebViewClient adds its JavaScript bridge to this view, so it must be set before that
     * client is built.
     */
    public static WebView webView;
    /** The activity's content view the popup is shown over. */
    public static WeakReference<View> rootView;
    private static InAppPopup current;

    public final InAppWindow window;

    public InAppPopup(InAppWindow popup) {
        window = popup;
        current = this;
    }

    /** Whether a popup is up. */
    public static boolean isShowing() {
        return showing && current != null && current.window.isShowing();
    }

    /** Closes the popup that is up. */
    public static void dismissCurrent() {
        if (current != null && current.window.isShowing()) {
            current.window.dismiss();
        }
        // Cleared even when no window was up, so the flag is false after every call.
        showing = false;
    }
}
