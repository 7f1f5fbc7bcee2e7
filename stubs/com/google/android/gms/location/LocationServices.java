// Stand-in for Google Play services location's LocationServices. Play services can't be had
// here: one stand-in geofencing client and one fused location client serve each application (a
// new application, as in each Robolectric test, gets new ones).
package com.google.android.gms.location;

import android.content.Context;

public final class LocationServices {
    private static Context owner;
    private static GeofencingClient geofencingClient;
    private static FusedLocationProviderClient fusedClient;

    private LocationServices() {
    }

    /**
     * Play services returns a new client on each call; here calls for one application share a
     * client and its fences.
     */
    public static synchronized GeofencingClient getGeofencingClient(Context context) {
        ownedBy(context.getApplicationContext());
        if (geofencingClient == null) {
            geofencingClient = new GeofencingClient(owner);
        }
        return geofencingClient;
    }

    public static synchronized FusedLocationProviderClient getFusedLocationProviderClient(Context context) {
        ownedBy(context.getApplicationContext());
        if (fusedClient == null) {
            fusedClient = new FusedLocationProviderClient();
        }
        return fusedClient;
    }

    private static void ownedBy(Context application) {
        if (application != owner) {
            owner = application;
            geofencingClient = null;
            fusedClient = null;
        }
    }
}
