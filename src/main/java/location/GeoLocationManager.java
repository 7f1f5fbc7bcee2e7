/*
 * Starts location checks, either from the app context held by PushManager or from a context that
 * is passed in. Without location permission it only sets startRequested and returns. With
 * permission it first resends stored requests through PendingRequestStore. It then asks the fused
 * location client for the last location, whose result goes to the ShareLocationHelper instance.
 * The static fields are public and shared across callers.
 */
package location;

import android.content.Context;
import android.location.Location;

import app.offline.PendingRequestStore;
import app.push2.PushManager;
import app.svgparse.PathDataParser;

import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.LocationServices;

import helpers.ShareLocationHelper;

import java.lang.ref.WeakReference;
import java.util.List;

import push.Logger2;

/**
 * Starts the push SDK's location checks on API 26 and later: the last known location goes to the
 * location-check listener, which sends it to the server and fences the device's surroundings.
 * Holds what those checks leave behind.
 */
public final class GeoLocationManager {
    private static GeoLocationManager instance;

    /** A start that waited for the location permission: the next activity resume tries again. */
    public static boolean startRequested;
    /** The exit fence registered around the last location. */
    public static List<Geofence> geofences;
    /** Second of the last location sent to the server. */
    public static Long lastCheckTime;
    public static Location lastLocation;

    private GeoLocationManager() {
    }

    /**
     * Creates the single instance under the class lock on first call; the instance holds no state,
     * since every field is static.
     */
    public static synchronized GeoLocationManager getInstance() {
        if (instance == null) {
            instance = new GeoLocationManager();
        }
        return instance;
    }

    /**
     * Does nothing when the context reference was never set or its context has been collected.
     */
    public static void start() {
        WeakReference<Context> reference = PushManager.appContextRef;
        Context context = reference == null ? null : reference.get();
        if (context != null) {
            startLocation(context);
        }
    }

    public static void startLocation(Context context) {
        if (!PathDataParser.hasLocationPermission(context)) {
            Logger2.logDebug("GeoLocationManager", "No location permission, location start deferred");
            // Nothing in this class resets startRequested, even after a later start succeeds.
            startRequested = true;
            return;
        }
        // Events stored while the server could not be read go out before new ones.
        new PendingRequestStore().resend(context);
        // The success listener is also called when no location is known, and then it receives
        // null.
        LocationServices.getFusedLocationProviderClient(context).getLastLocation()
                .addOnSuccessListener(ShareLocationHelper.getInstance());
    }
}
