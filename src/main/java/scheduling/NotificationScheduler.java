/*
 * Schedules nothing: schedule writes one debug log naming the model's bundle and ignores the
 * trigger. The private constructor keeps the class from being instantiated outside.
 */
package scheduling;

import android.util.Log;

import app.notifee.core.model.NotificationModel;
import triggers.TriggerSettings;

/** Notifee's trigger scheduling; Notifee's alarm and work scheduling is not part of this app. */
public final class NotificationScheduler {
    private NotificationScheduler() {
    }

    public static void schedule(NotificationModel model, TriggerSettings trigger) {
        Log.d("NotificationScheduler", "trigger notification " + model.bundle + " not scheduled: no scheduler");
    }
}
