/*
 * Holds two byte arrays by reference, without copying. The fields cannot be reassigned, but a
 * caller changing an array changes this entry.
 */
package notifications;

/** Notifee's stored work entity: the notification and its trigger, each a marshalled bundle. */
public final class StoredNotification {
    public final byte[] notificationBytes;
    public final byte[] triggerBytes;

    public StoredNotification(byte[] notificationBytes, byte[] triggerBytes) {
        this.notificationBytes = notificationBytes;
        this.triggerBytes = triggerBytes;
    }
}
