/*
 * Builds location and beacon event bodies on one shared base that names the event and stamps it in
 * whole seconds. The four public builders differ only in the event name they pass. send queues a
 * post of any body to PATH on ConnectionManager's outbound queue, then asks it to process pending
 * requests.
 */
package app.push3;

import android.content.Context;
import android.location.Location;

import app.media.MultiDispatcher;

import event.Beacon;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Builds the bodies of the location and beacon event requests. Each body names its event and
 * carries the second it happened, so a stored one can be sent again later as it is.
 */
public final class GeoRequestFactory {
    public static final String PATH = "/location/event";

    private GeoRequestFactory() {
    }

    public static JSONObject locationHit(Context context, String locationId, Location location)
            throws UnsupportedEncodingException, JSONException {
        return location("locationHit", locationId, location);
    }

    public static JSONObject locationExit(Context context, String locationId, Location location)
            throws UnsupportedEncodingException, JSONException {
        return location("locationExit", locationId, location);
    }

    public static JSONObject beaconHit(Context context, Beacon beacon)
            throws UnsupportedEncodingException, JSONException {
        return beacon("iBeaconHit", beacon);
    }

    public static JSONObject beaconExit(Context context, Beacon beacon)
            throws UnsupportedEncodingException, JSONException {
        return beacon("iBeaconExit", beacon);
    }

    /** Queues the request behind the device registration; the reply goes to the callback. */
    public static void send(Context context, JSONObject body, MultiDispatcher callback) {
        // The application context is captured rather than the given one, so the queued task
        // doesn't hold an activity.
        Context appContext = context.getApplicationContext();
        ConnectionManager manager = ConnectionManager.getInstance();
        // Offering only queues the post; processPendingRequests, called next, is what may run it.
        manager.outboundQueue.offer((Runnable) () -> Disposable.post(appContext, PATH, body, callback));
        manager.processPendingRequests();
    }

    private static JSONObject event(String name) throws JSONException {
        // Dividing by 1000 truncates to whole seconds: 12345678 ms gives a timestamp of 12345.
        return new JSONObject().put("event", name).put("timestamp", System.currentTimeMillis() / 1000L);
    }

    // Without a triggering location the body names the location only.
    private static JSONObject location(String name, String locationId, Location location) throws JSONException {
        JSONObject body = event(name).put("location_id", locationId);
        if (location != null) {
            body.put("latitude", location.getLatitude()).put("longitude", location.getLongitude());
        }
        return body;
    }

    private static JSONObject beacon(String name, Beacon beacon) throws JSONException {
        return event(name).put("uuid", beacon.uuid)
                .put("major", String.valueOf(beacon.major)).put("minor", String.valueOf(beacon.minor));
    }
}
