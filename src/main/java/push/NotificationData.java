/*
 * Plain holder for a partly built notification builder, its message and a wake-screen flag, with a
 * constant priority of 0.
 */
package push;

import notification.NotificationBuilder;

import ie.imobile.extremepush.api.model.Message;

public final class NotificationData {

    /**
     * A (partially) built notification builder
     */
    public NotificationBuilder builder;

    /**
     * The message this notification is being built for
     */
    public Message message;

    public boolean wakeScreen;


    public static final int priority = 0;
}
