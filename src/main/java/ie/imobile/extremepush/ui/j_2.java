package ie.imobile.extremepush.ui;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import ie.imobile.extremepush.api.model.Message;

import java.lang.ref.WeakReference;

/**
 * The in-app popup: the message shown, its activity, page and window, and whether it is up.
 */
public class j_2 {
    /** The message of the popup. */
    public static Message b;
    /** The activity it is shown over. */
    public static WeakReference<Activity> i;
    /** To be shown again after a pause. */
    public static boolean j;
    /** Being shown. */
    public static boolean k;
    /** The system UI flags of the screen before the popup hid the bars. */
    public static int m;
    public static WebView n;
    /** The activity's content view the popup is shown over. */
    public static WeakReference<View> t;
    private static j_2 current;

    public final h a;

    public j_2(h popup) {
        a = popup;
        current = this;
    }

    /** Whether a popup is up. */
    public static boolean f() {
        return k && current != null && current.a.isShowing();
    }

    /** Closes the popup that is up. */
    public static void d() {
        if (current != null && current.a.isShowing()) {
            current.a.dismiss();
        }
        k = false;
    }
}
