/*
 * warn passes tag, message and throwable straight to Android's Log.w.
 */
package diagnostics;

import android.util.Log;

/** CameraX's Logger as its callers use it. */
public final class LogUtils {
    private LogUtils() {
    }

    public static void warn(String tag, String message, Throwable t) {
        Log.w(tag, message, t);
    }
}
