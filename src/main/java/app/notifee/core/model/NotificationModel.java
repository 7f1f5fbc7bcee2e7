/*
 * Wraps one Bundle, held by reference in a final field; the constructor makes no copy.
 */
package app.notifee.core.model;

import android.os.Bundle;

/** Notifee's NotificationModel: a notification as a bundle. */
public final class NotificationModel {
    public final Bundle bundle;

    public NotificationModel(Bundle bundle) {
        this.bundle = bundle;
    }
}
