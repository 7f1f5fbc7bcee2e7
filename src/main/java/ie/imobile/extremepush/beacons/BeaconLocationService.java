// The Bluetooth device can't be had here, so scanning is a plain stand-in: the service runs the
// same stand-in scan as BeaconLocationReceiver, and a sighting is an intent started on the
// service with the receiver's extras.
package ie.imobile.extremepush.beacons;

import android.app.Service;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

/**
 * The push SDK's beacon service before API 26, started and bound by the push settings: it runs
 * the beacon scan while it lives.
 */
public class BeaconLocationService extends Service {
    private final IBinder binder = new Binder();

    @Override
    public void onCreate() {
        super.onCreate();
        // Order matters here: the context fields are set before startScan, so they are in place
        // when the scan starts.
        BeaconLocationReceiver.scanContext = getApplicationContext();
        BeaconLocationReceiver.attachContext(this);
        BeaconLocationReceiver.getInstance().startScan();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            // Sightings started on the service go through the receiver's singleton, so the
            // scanning flag applies to them. A null intent from a sticky restart carries no
            // sighting.
            BeaconLocationReceiver.getInstance().onReceive(this, intent);
        }
        // START_STICKY asks the system to recreate the service after killing it, which runs
        // onCreate again and restarts the scan.
        return START_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onDestroy() {
        // Clears the shared flag, so sightings stop being accepted once the service is gone.
        BeaconLocationReceiver.stopScan();
        super.onDestroy();
    }
}
