/*
 * Turns geofence transitions into server requests. After checking the event and the geo setting,
 * it sends one request per triggering geofence: locationHit on enter and locationExit on exit,
 * each with its own callback.
 */
package ie.imobile.extremepush.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.location.Location;

import app.push3.GeoEventRequest;
import app.push3.GeoRequestFactory;
import app.push3.MessageReceiver;

import com.facebook.imagepipeline.nativecode.b_2;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingEvent;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;

import push.Logger2;

/**
 * Receives the transitions of the server's geofences and reports them: entering a place as
 * locationHit, leaving it as locationExit. Messages in the reply are shown as pushes.
 */
public class ProxymityAlertReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        GeofencingEvent event = GeofencingEvent.fromIntent(intent);
        // fromIntent gives null for an intent without geofencing data. Null events, error events
        // and events with no geofences are logged and dropped.
        if (event == null || event.hasError() || event.getTriggeringGeofences() == null) {
            Logger2.logDebug("ProxymityAlertReceiver", "Geofence event without transition");
            return;
        }
        // Checked after validation, so a disabled setting drops events silently.
        if (!b_2.isGeoEnabled(context)) {
            return;
        }
        int transition = event.getGeofenceTransition();
        String name;
        if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
            name = "locationHit";
        } else if (transition == Geofence.GEOFENCE_TRANSITION_EXIT) {
            name = "locationExit";
        } else {
            // Any other transition, such as dwell, is ignored.
            return;
        }
        Location location = event.getTriggeringLocation();
        // For example, entering two overlapping fences at once sends two locationHit requests, one
        // for each request id.
        for (Geofence geofence : event.getTriggeringGeofences()) {
            String id = geofence.getRequestId();
            try {
                GeoEventRequest callback = new GeoEventRequest(context, new MessageReceiver(context), location, id, name);
                if (transition == Geofence.GEOFENCE_TRANSITION_ENTER) {
                    GeoRequestFactory.send(context, GeoRequestFactory.locationHit(context, id, location), callback);
                } else {
                    GeoRequestFactory.send(context, GeoRequestFactory.locationExit(context, id, location), callback);
                }
            } catch (UnsupportedEncodingException | JSONException e) {
                // A request that fails to build is logged, and the loop goes on to the next
                // geofence.
                Logger2.logException("ProxymityAlertReceiver", e);
            }
        }
    }
}
