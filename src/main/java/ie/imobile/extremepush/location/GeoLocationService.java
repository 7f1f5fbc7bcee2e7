/*
 * Each start command checks permission, re-registers this service for network and GPS updates with
 * the configured time and distance, then replays the newest last known fix. Every fix, replayed or
 * live, goes through onLocationChanged to the location check and to a new geocode task. onDestroy
 * unregisters the service.
 */
package ie.imobile.extremepush.location;

import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.IBinder;

import app.svgparse.PathDataParser;

import com.facebook.imagepipeline.nativecode.b_2;

import helpers.ShareLocationHelper;

import push.GeocodeTask;
import push.Logger2;

/**
 * The push SDK's location service before API 26: follows the device through the platform's
 * location providers, hands each fix to the location check and looks up its country.
 */
public class GeoLocationService extends Service implements LocationListener {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (!PathDataParser.hasLocationPermission(this)) {
            Logger2.logDebug("GeoLocationService", "No location permission");
            // Stops itself and returns START_NOT_STICKY, so the system will not restart it while
            // permission is missing.
            stopSelf();
            return START_NOT_STICKY;
        }
        LocationManager manager = (LocationManager) getSystemService(LOCATION_SERVICE);
        // location_update_timeout is in seconds and location_distance in metres.
        long minTime = b_2.getLong(this, "location_update_timeout", 30L) * 1000L;
        float minDistance = b_2.getFloat(this, "location_distance", 500.0f);
        Location last = null;
        try {
            // Drops the earlier registration, so repeated start commands do not register twice.
            manager.removeUpdates(this);
            for (String provider : new String[]{LocationManager.NETWORK_PROVIDER, LocationManager.GPS_PROVIDER}) {
                if (manager.isProviderEnabled(provider)) {
                    manager.requestLocationUpdates(provider, minTime, minDistance, this);
                    Location known = manager.getLastKnownLocation(provider);
                    // Keeps the newest fix across both providers. For example, a network fix at
                    // time 100 and a GPS fix at 200 picks the GPS one.
                    if (known != null && (last == null || known.getTime() > last.getTime())) {
                        last = known;
                    }
                }
            }
        } catch (SecurityException | IllegalArgumentException e) {
            // A failure stops the provider loop, but the newest fix found so far is still
            // delivered below.
            Logger2.logException("GeoLocationService", e);
        }
        if (last != null) {
            // Delivers a fix right away instead of waiting for the first update.
            onLocationChanged(last);
        }
        return START_STICKY;
    }

    @Override
    public void onLocationChanged(Location location) {
        ShareLocationHelper.getInstance().onSuccess(location);
        new GeocodeTask(this, new b3.h(this)).execute(location);
    }

    @Override
    public void onDestroy() {
        ((LocationManager) getSystemService(LOCATION_SERVICE)).removeUpdates(this);
        super.onDestroy();
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null, so the service cannot be bound, only started.
        return null;
    }
}
