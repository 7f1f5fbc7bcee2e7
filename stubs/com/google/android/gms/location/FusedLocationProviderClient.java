// Stand-in for Google Play services location's FusedLocationProviderClient. Play services can't
// be had here: the last location is what a caller set through setMockLocation (null until then).
package com.google.android.gms.location;

import android.location.Location;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FusedLocationProviderClient {
    private Location lastLocation;

    FusedLocationProviderClient() {
    }

    public synchronized Task<Location> getLastLocation() {
        return Tasks.forResult(lastLocation);
    }

    /**
     * Play services needs setMockMode(true) before this; here it always succeeds.
     */
    public synchronized Task<Void> setMockLocation(Location location) {
        lastLocation = location;
        return Tasks.forResult(null);
    }
}
