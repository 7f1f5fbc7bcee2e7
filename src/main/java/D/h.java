/*
 * Holds one static application context, plus two helpers that clamp a long into a range and draw a
 * canvas composable.
 */
package D;

import android.content.Context;

import androidx.compose.foundation.CanvasKt;
import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function1;

/**
 * notifee's ContextHolder: b is the application context. The same name stands for Kotlin's ranges:
 * f(value, min, max) is coerceIn; and for foundation's Canvas: a(modifier, onDraw) draws with the
 * block, in the caller's composition.
 */
public final class h {
    /**
     * Static and mutable, so a single assignment is seen by every reader in the process.
     */
    public static Context b;

    private h() {
    }

    public static long f(long value, long minimum, long maximum) {
        // For value 5 in the range 0 to 3 this gives 3, and for -1 it gives 0. If minimum exceeds
        // maximum, the result is always minimum.
        return Math.max(minimum, Math.min(maximum, value));
    }

    public static void a(Modifier modifier, Function1 onDraw, Composer composer, int changed) {
        CanvasKt.Canvas(modifier, onDraw, composer, changed);
    }
}
