/*
 * Logs how a geofence-registration task ended, using only isSuccessful. A failed task and a
 * cancelled task both log "geofences not added". kind is stored exactly as given.
 */
package i6;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;

import push.Logger2;

/**
 * A GMS OnCompleteListener that logs how a task ended. Kind 0 is the location check's geofence
 * registration.
 */
public final class k_2<T> implements OnCompleteListener<T> {
    public final int kind;

    public k_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onComplete(Task<T> task) {
        Logger2.logDebug("LocationsCheckGeofence",
                task.isSuccessful() ? "geofences added" : "geofences not added");
    }
}
