/*
 * Keeps the window it was built with and fetches a fresh insets controller for it on each call,
 * bound to the window's decor view. A null window gives null instead of throwing.
 */
package systembars;

import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/** The system bars of a window: its insets controller, none without a window. */
public class SystemBarsController {
    public final Window window;

    public SystemBarsController(Window window) {
        this.window = window;
    }

    public WindowInsetsControllerCompat getInsetsController() {
        return window == null ? null : WindowCompat.getInsetsController(window, window.getDecorView());
    }
}
