/*
 * Immutable carrier of the raw inbox text for bus subscribers.
 */
package ie.imobile.extremepush.api.model;

/**
 * Bus event: the inbox content arrived (null when it could not be had).
 */
public class InboxMessage {
    public final String mInbox;

    public InboxMessage(String mInbox) {
        this.mInbox = mInbox;
    }
}
