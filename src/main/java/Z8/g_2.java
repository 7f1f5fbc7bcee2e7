/*
 * A JSON network task that sends the device's latitude and longitude to the /locations path. It
 * hands the reply to a GeofenceResponseHandler built on the task's context.
 */
package Z8;

import android.content.Context;
import android.location.Location;

import app.push3.GeofenceResponseHandler;
import app.push3.JsonTask;
import app.push3.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The location check: queued on ConnectionManager.outboundQueue, it posts the device's location
 * to /locations and hands the reply (the locations near it) to a GeofenceResponseHandler, which
 * fences them.
 */
public final class g_2 extends JsonTask {
    public final Location location;

    public g_2(Context context, Location location) {
        super(context);
        this.location = location;
    }

    @Override
    protected String path() {
        return "/locations";
    }

    @Override
    protected JSONObject body() throws JSONException {
        JSONObject body = new JSONObject();
        // A null location sends an empty JSON object instead of failing.
        if (location != null) {
            // put returns the same object, so the two calls chain. It throws JSONException for NaN
            // or infinite coordinates.
            body.put("latitude", location.getLatitude()).put("longitude", location.getLongitude());
        }
        return body;
    }

    @Override
    protected ResponseCallback callback() {
        // A fresh handler is built every time callback() is called.
        return new GeofenceResponseHandler(context);
    }
}
