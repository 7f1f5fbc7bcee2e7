/*
 * Logs, from a task listener and under one tag, how many geofence ids the removal covered and
 * whether its task succeeded.
 */
package app.dispatch;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import java.util.ArrayList;

import push.Logger2;

/**
 * Logs how the removal of the geofences dropped from the server's location list ended.
 */
public final class QuirkLookup implements OnCompleteListener<Void> {
    public final ArrayList<String> removedIds;

    public QuirkLookup(ArrayList<String> removedIds) {
        this.removedIds = removedIds;
    }

    @Override
    public void onComplete(Task<Void> task) {
        if (task.isSuccessful()) {
            // Only the list's size is logged, never the ids, so an empty list logs 0.
            Logger2.logDebug("LocationsResponseHandler", removedIds.size() + " geofences removed");
        } else {
            Logger2.logDebug("LocationsResponseHandler", removedIds.size() + " geofences not removed");
        }
    }
}
