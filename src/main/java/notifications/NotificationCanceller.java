/*
 * Cancels through a NotificationManagerCompat held from construction, so tag and id must match the
 * post. A null id throws NullPointerException when it is unboxed for the call.
 */
package notifications;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Cancels a posted notification; the id comes first, unlike NotificationManagerCompat.cancel.
 */
public class NotificationCanceller {
    private final NotificationManagerCompat manager;

    public NotificationCanceller(Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    public void cancel(Integer id, String tag) {
        manager.cancel(tag, id);
    }
}
