/*
 * Holds one NotificationManagerCompat from construction and forwards each post to it; posting
 * again with the same tag and id replaces the earlier notification.
 */
package notification;

import android.app.Notification;
import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

/**
 * Posts notifications through NotificationManagerCompat.
 */
public class NotificationPoster {
    private final NotificationManagerCompat manager;

    public NotificationPoster(Context context) {
        manager = NotificationManagerCompat.from(context);
    }

    public void notify(String tag, int id, Notification notification) {
        manager.notify(tag, id, notification);
    }
}
