/*
 * Sends a geofence or beacon event through MultiDispatcher and decides what to do when that
 * request fails. A location event carries a Location and a location id, a beacon event carries a
 * Beacon, and eventType says which kind it is. On error the reply body is read for a numeric code.
 * Code 901 clears ConnectionManager's pending registration and passes an empty id to setDeviceId.
 * An unreadable body rebuilds the same event with GeoRequestFactory, stores it in
 * PendingRequestStore and then reports the failure to the ResponseCallback held in secondary.
 */
package app.push3;

import android.content.Context;
import android.location.Location;

import com.facebook.imagepipeline.nativecode.b_2;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;

import org.json.JSONException;
import org.json.JSONObject;

import event.Beacon;
import app.media.MultiDispatcher;
import app.offline.PendingRequestStore;
import push.Logger2;

public final class GeoEventRequest extends MultiDispatcher {

    public Location location;

    public String locationId;

    public String eventType;

    /**
     * Location-event form; sessionEvent stays null.
     */
    public GeoEventRequest(Context context, MessageReceiver messageReceiver, Location location, String locationId, String eventType) {
        super(context, messageReceiver);
        this.location = location;
        this.locationId = locationId;
        this.eventType = eventType;
    }

    @Override
    public final void handleErrorResponse(int statusCode, IOException exception, String response) {
        WeakReference weakReference;
        Location location = this.location;
        String eventType = this.eventType;
        String locationId = this.locationId;
        weakReference = (WeakReference) this.primary;
        int code;
        try {
            // A body without a "code" field yields -1, which matches neither branch below, so
            // nothing is stored and the callback is not told. A null body throws and is caught
            // like malformed JSON, giving -14.
            code = new JSONObject(response).optInt("code", -1);
        } catch (JSONException | NullPointerException e) {
            Logger2.logDebug("b", e.toString());
            // -14 marks a response that could not be read
            code = -14;
        }
        if (code == 901) {
            ConnectionManager manager = ConnectionManager.getInstance();
            // The flag is cleared before processPendingRequests runs, so that pass already sees
            // registration as not pending.
            manager.registrationPending = false;
            manager.processPendingRequests();
            Context context = (Context) weakReference.get();
            if (context != null) {
                b_2.setDeviceId(context, "");
            }
        }
        if (code == -14) {
            PendingRequestStore store = new PendingRequestStore();
            Context context2 = (Context) weakReference.get();
            // Once the Context referent has been collected, nothing is stored and onFailure2 is
            // not called.
            if (context2 != null) {
                try {
                    // Location events are rebuilt from locationId and location, and beacon events
                    // from sessionEvent. Any other eventType, locationCheck included, stores
                    // nothing but still reaches onFailure2.
                    if (eventType.equals("locationHit")) {
                        store.save((Context) weakReference.get(), GeoRequestFactory.locationHit(context2, locationId, location));
                    } else if (eventType.equals("locationExit")) {
                        store.save((Context) weakReference.get(), GeoRequestFactory.locationExit(context2, locationId, location));
                    } else if (eventType.equals("iBeaconHit")) {
                        store.save((Context) weakReference.get(), GeoRequestFactory.beaconHit(context2, this.sessionEvent));
                    } else if (eventType.equals("iBeaconExit")) {
                        store.save((Context) weakReference.get(), GeoRequestFactory.beaconExit(context2, this.sessionEvent));
                    } else if (eventType.equals("locationCheck")) {
                    }
                } catch (UnsupportedEncodingException | JSONException e) {
                    e.printStackTrace();
                }
                ((ResponseCallback) this.secondary).onFailure2(statusCode, response, exception);
            }
        }
    }

    public Beacon sessionEvent;

    /**
     * Beacon-event form; location and locationId stay null.
     */
    public GeoEventRequest(Context context, MessageReceiver messageReceiver, Beacon sessionEvent, String eventType) {
        super(context, messageReceiver);
        this.sessionEvent = sessionEvent;
        this.eventType = eventType;
    }

    /**
     * Leaves all event fields null.
     */
    public GeoEventRequest(Context context, ResponseCallback callback) {
        super(context, callback);
    }
}
