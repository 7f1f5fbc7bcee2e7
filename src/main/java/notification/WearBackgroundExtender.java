/*
 * Each extend call builds a fresh WearableExtender, sets its background and applies it to the
 * given builder. d is read only when background is null, and with both null, null is passed.
 */
package notification;

import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * Gives the notification a Wear OS background image. d is the same background under the name
 * some callers use; background wins when both are set.
 */
public class WearBackgroundExtender implements NotificationCompat.Extender {
    public Bitmap background;
    public Bitmap d;

    @Override
    public NotificationCompat.Builder extend(NotificationCompat.Builder builder) {
        return new NotificationCompat.WearableExtender()
                .setBackground(background != null ? background : d)
                .extend(builder);
    }
}
