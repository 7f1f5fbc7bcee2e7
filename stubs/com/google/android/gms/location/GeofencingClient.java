// Stand-in for Google Play services location's GeofencingClient. Play services can't be had
// here, so nothing watches the device's position: the client keeps the fences added (with the
// PendingIntent each reports to) and the ids removed, and a caller fires a transition through
// fireTransition, which sends the stored PendingIntent the way Play services would.
package com.google.android.gms.location;

import android.Manifest;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;

import com.google.android.gms.common.api.ApiException;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeofencingClient {
    /** Status of an add refused for want of the fine-location permission. */
    static final int INSUFFICIENT_LOCATION_PERMISSION = 1004;

    private final Context context;
    private final Map<String, Geofence> geofences = new LinkedHashMap<>();
    private final Map<String, PendingIntent> intents = new LinkedHashMap<>();
    private final List<String> removed = new ArrayList<>();

    GeofencingClient(Context context) {
        this.context = context;
    }

    /** Adds the fences, replacing any with the same request id. */
    public synchronized Task<Void> addGeofences(GeofencingRequest request, PendingIntent pendingIntent) {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return Tasks.forException(new ApiException(new Status(INSUFFICIENT_LOCATION_PERMISSION, "ACCESS_FINE_LOCATION not granted")));
        }
        // The request's initial trigger is ignored and no 100-fence limit applies here; Play
        // services reports an enter at once for a device already inside and refuses fences past
        // 100 per app.
        for (Geofence geofence : request.getGeofences()) {
            geofences.put(geofence.getRequestId(), geofence);
            intents.put(geofence.getRequestId(), pendingIntent);
        }
        return Tasks.forResult(null);
    }

    public synchronized Task<Void> removeGeofences(List<String> requestIds) {
        for (String id : requestIds) {
            geofences.remove(id);
            intents.remove(id);
            removed.add(id);
        }
        return Tasks.forResult(null);
    }

    /** The fences registered now, in the order they were added. */
    public synchronized List<Geofence> getGeofences() {
        return new ArrayList<>(geofences.values());
    }

    /** Every request id removed so far, in order. */
    public synchronized List<String> getRemovedIds() {
        return new ArrayList<>(removed);
    }

    /**
     * Reports a transition of a registered fence to its PendingIntent, with the triggering
     * location (may be null); GeofencingEvent.fromIntent reads it back. Returns false when no
     * fence has that id.
     */
    public boolean fireTransition(String requestId, int transition, Location location) throws PendingIntent.CanceledException {
        Geofence geofence;
        PendingIntent pendingIntent;
        synchronized (this) {
            geofence = geofences.get(requestId);
            pendingIntent = intents.get(requestId);
        }
        // Expiry and the fence's transition types aren't checked here, so any transition fires;
        // Play services drops expired fences and reports only the requested transitions.
        if (geofence == null) {
            return false;
        }
        ArrayList<Geofence.Region> triggering = new ArrayList<>();
        triggering.add((Geofence.Region) geofence);
        Intent fillIn = new Intent()
                .putExtra(GeofencingEvent.EXTRA_TRANSITION, transition)
                .putParcelableArrayListExtra(GeofencingEvent.EXTRA_GEOFENCES, triggering)
                .putExtra(GeofencingEvent.EXTRA_LOCATION, location);
        pendingIntent.send(context, 0, fillIn);
        return true;
    }
}
