/*
 * Gets the process-wide LocalBroadcastManager; getInstance keeps one shared instance bound to the
 * application context.
 */
package z2;

import android.content.Context;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/** AndroidX LocalBroadcastManager: a(..) is getInstance(context). */
public final class b_2 {
    private b_2() {
    }

    public static LocalBroadcastManager a(Context context) {
        return LocalBroadcastManager.getInstance(context);
    }
}
