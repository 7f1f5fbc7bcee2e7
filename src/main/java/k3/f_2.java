/*
 * It only logs the failure message under the LocationsCheckGeofence tag; nothing is retried and no
 * state changes.
 */
package k3;

import com.google.android.gms.tasks.OnFailureListener;

import push.Logger2;

/** Logs a geofence registration that failed (as the location check's OnFailureListener). */
public final class f_2 implements OnFailureListener {

    @Override
    public void onFailure(Exception e) {
        Logger2.logDebug("LocationsCheckGeofence", "failed to add geofences: " + e.getMessage());
    }
}
