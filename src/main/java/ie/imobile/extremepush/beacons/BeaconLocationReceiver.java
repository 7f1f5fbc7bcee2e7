// The Bluetooth device can't be had here, so scanning is a plain stand-in: f() and e() only
// start and stop accepting sightings, and a sighting is an intent sent to this receiver with the
// beacon's uuid, major and minor and whether it was seen (EXTRA_SEEN true) or lost.
package ie.imobile.extremepush.beacons;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.util.Pair;

import app.runtime.BeaconController;

import event.Beacon;

import java.lang.ref.WeakReference;

import push.Logger2;

/**
 * The push SDK's beacon scan from API 26 on: scan results arrive as broadcasts and go to the
 * beacon controller as seen or lost beacons.
 */
public class BeaconLocationReceiver extends BroadcastReceiver {
    public static final String EXTRA_UUID = "uuid";
    public static final String EXTRA_MAJOR = "major";
    public static final String EXTRA_MINOR = "minor";
    public static final String EXTRA_SEEN = "seen";

    private static BeaconLocationReceiver instance;
    /** The application context the scan runs in. */
    public static Context scanContext;
    /**
     * Shared by every instance and by the static stopScan. startScan sets it, stopScan clears it,
     * and onReceive drops sightings while it is false.
     */
    static boolean scanning;

    /**
     * Lazily makes the single instance; synchronized so two first callers cannot create two.
     */
    public static synchronized BeaconLocationReceiver getInstance() {
        if (instance == null) {
            instance = new BeaconLocationReceiver();
        }
        return instance;
    }

    /** Gives the beacon controller the context its reports are sent from. */
    public static void attachContext(Context context) {
        // Stores the application context, weakly, so the context passed in is not itself held.
        BeaconController.getInstance().contextRef = new WeakReference<>(context.getApplicationContext());
    }

    /** Stops the scan that runs, if any. */
    public static void stopScan() {
        // Only clears the flag; onReceive then drops any later sightings.
        scanning = false;
    }

    /** Starts the scan; what the controller queued meanwhile goes out. */
    public void startScan() {
        scanning = true;
        Logger2.logDebug("BeaconLocationReceiver", "Beacon scan started");
        BeaconController.getInstance().flush();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String uuid = intent.getStringExtra(EXTRA_UUID);
        // A sighting with no uuid, or one arriving before startScan or after stopScan, is ignored
        // and nothing is queued.
        if (!scanning || uuid == null) {
            return;
        }
        // A missing major or minor reaches Beacon as null.
        Beacon beacon = new Beacon(uuid, intent.getStringExtra(EXTRA_MAJOR), intent.getStringExtra(EXTRA_MINOR));
        BeaconController controller = BeaconController.getInstance();
        // Seen becomes 0 and lost becomes 1; a missing EXTRA_SEEN counts as seen. The pair is
        // queued before flush is called, so it joins anything queued earlier.
        controller.pendingEvents.add(Pair.create(intent.getBooleanExtra(EXTRA_SEEN, true) ? 0 : 1, beacon));
        controller.flush();
    }
}
