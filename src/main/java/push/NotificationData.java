package push;

import N1.t_2;

import ie.imobile.extremepush.api.model.Message;

public final class NotificationData {

    /**
     * A (partially) built notification builder
     */
    public t_2 builder;

    /**
     * The message this notification is being built for
     */
    public Message message;

    public boolean wakeScreen;


    public static final int priority = 0;
}
