package D;

import android.content.Context;

/** notifee's ContextHolder: b is the application context. */
public final class h {
    public static Context b;

    private h() {
    }
}
