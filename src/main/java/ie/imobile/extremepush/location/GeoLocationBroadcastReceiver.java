/*
 * Both the action check and the geo setting must pass; any other action, or a disabled setting,
 * does nothing. It passes on the application context rather than the receiver's short-lived one.
 */
package ie.imobile.extremepush.location;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.facebook.imagepipeline.nativecode.b_2;

import location.GeoLocationManager;

/**
 * Receives the exit of the fence around the last location (action location_check): the device
 * has moved, so its location is checked again.
 */
public class GeoLocationBroadcastReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("location_check".equals(intent.getAction()) && b_2.isGeoEnabled(context)) {
            GeoLocationManager.startLocation(context.getApplicationContext());
        }
    }
}
