/*
 * A static wrapper that forwards an error, with its throwable, to android.util.Log.e.
 */
package logging;

import android.util.Log;

/** CameraX's Logger as its callers use it. */
public final class AppLog {
    private AppLog() {
    }

    public static void error(String tag, String message, Throwable t) {
        Log.e(tag, message, t);
    }
}
