/*
 * Callers fill public fields and flag bits. build() then copies every field onto the compat
 * builder in one pass, calls the parent build, and finally ORs the saved flags into the result.
 * The fields are written again on every build. A value set for the same property through the
 * compat setters is therefore overwritten.
 */
package notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

/**
 * A NotificationCompat.Builder whose content is set through public fields; build() hands them to
 * the compat builder. The small icon and the flags set with setFlag are kept in notification.
 * g, h and c are the names some callers use for setLargeIcon, setStyle and extend.
 */
public class NotificationBuilder extends NotificationCompat.Builder {
    /**
     * Only icon and flags are read from this object; it is a scratch holder, not the notification
     * that build returns.
     */
    public final Notification notification = new Notification();
    public CharSequence contentTitle;
    public CharSequence contentText;
    public int color = NotificationCompat.COLOR_DEFAULT;
    public PendingIntent contentIntent;
    public int priority = NotificationCompat.PRIORITY_DEFAULT;
    /** Badge icon type; 0 is BADGE_ICON_NONE. */
    public int channelOption = NotificationCompat.BADGE_ICON_NONE;
    public String channelId;

    public NotificationBuilder(Context context, String channelId) {
        super(context, channelId);
        // Kept as a field because build() sets the channel from it, so a change after construction
        // still takes effect.
        this.channelId = channelId;
    }

    /** Sets or clears Notification flag bits, such as FLAG_AUTO_CANCEL (16). */
    public void setFlag(int mask, boolean value) {
        if (value) {
            // For example, setFlag(16, true) on flags 0 gives 16, and setFlag(16, false) then
            // brings it back to 0; other bits are untouched either way.
            notification.flags |= mask;
        } else {
            notification.flags &= ~mask;
        }
    }

    /** Cuts the text to the length the system keeps. */
    public static CharSequence prepareText(CharSequence text) {
        // limitCharSequenceLength is a protected static of NotificationCompat.Builder; this
        // wrapper makes it callable from outside subclasses.
        return limitCharSequenceLength(text);
    }

    public void g(Bitmap largeIcon) {
        setLargeIcon(largeIcon);
    }

    public void h(NotificationCompat.Style style) {
        setStyle(style);
    }

    public void c(NotificationCompat.Extender extender) {
        extend(extender);
    }

    @Override
    public Notification build() {
        // notification.icon stays 0 unless a caller sets it before build.
        setSmallIcon(notification.icon);
        setContentTitle(contentTitle);
        setContentText(contentText);
        setColor(color);
        setContentIntent(contentIntent);
        setPriority(priority);
        setBadgeIconType(channelOption);
        setChannelId(channelId);
        Notification built = super.build();
        // The flags are merged after the parent build, so bits the compat builder set are kept and
        // these are added to them.
        built.flags |= notification.flags;
        return built;
    }
}
