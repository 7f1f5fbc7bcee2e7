package D;

import android.content.Context;

/**
 * notifee's ContextHolder: b is the application context. The same name stands for Kotlin's ranges:
 * f(value, min, max) is coerceIn.
 */
public final class h {
    public static Context b;

    private h() {
    }

    public static long f(long value, long minimum, long maximum) {
        return Math.max(minimum, Math.min(maximum, value));
    }
}
