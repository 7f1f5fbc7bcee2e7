// Stand-in for notifee's Logger (a React Native module's native core): errors go to logcat.
package app.notifee.core;

import android.util.Log;

public final class Logger {
    private Logger() {
    }

    public static void e(String tag, String message, Exception e) {
        Log.e("NOTIFEE", "(" + tag + "): " + message, e);
    }
}
