/*
 * Holds one static window call, made only on devices from API 29 up.
 */
package androidx.core.view;

import android.os.Build;
import android.view.Window;

/** Window statics under the shrinker's names: t stops the system drawing a contrast scrim behind the navigation bar. */
public final class n0_2 {
    public static void t(Window window) {
        // Below Q the setter doesn't exist, so older devices skip the call entirely.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            window.setNavigationBarContrastEnforced(false);
        }
    }
}
