// Stand-in for Google Play services location's GeofencingEvent: reads a transition back from the
// intent that the stand-in GeofencingClient sent. Play services can't be had here.
package com.google.android.gms.location;

import android.content.Intent;
import android.location.Location;

import java.util.ArrayList;
import java.util.List;

public class GeofencingEvent {
    static final String EXTRA_TRANSITION = "geofence_transition";
    static final String EXTRA_GEOFENCES = "geofence_list";
    static final String EXTRA_LOCATION = "geofence_location";

    private final int transition;
    private final List<Geofence> geofences;
    private final Location location;

    private GeofencingEvent(int transition, List<Geofence> geofences, Location location) {
        this.transition = transition;
        this.geofences = geofences;
        this.location = location;
    }

    /** Null for a null intent. */
    @SuppressWarnings("deprecation")
    public static GeofencingEvent fromIntent(Intent intent) {
        if (intent == null) {
            return null;
        }
        intent.setExtrasClassLoader(Geofence.Region.class.getClassLoader());
        ArrayList<Geofence.Region> regions = intent.getParcelableArrayListExtra(EXTRA_GEOFENCES);
        List<Geofence> geofences = regions == null ? null : new ArrayList<Geofence>(regions);
        return new GeofencingEvent(intent.getIntExtra(EXTRA_TRANSITION, -1), geofences,
                (Location) intent.getParcelableExtra(EXTRA_LOCATION));
    }

    /** An intent that carries no transition is an error. */
    public boolean hasError() {
        // Play services bases this on an error code the intent carries, read by getErrorCode; this
        // class has no error code.
        return transition == -1;
    }

    public int getGeofenceTransition() {
        return transition;
    }

    public List<Geofence> getTriggeringGeofences() {
        return geofences;
    }

    public Location getTriggeringLocation() {
        return location;
    }
}
