/*
 * Handles the broadcast for a cleared push notification: the message is rebuilt from its intent
 * extra, its entries are removed by id from PushNotifier's shared carousel maps, and one request
 * is queued with ConnectionManager. The static Bluetooth LE and location permission checks do not
 * touch the receiver path.
 */
package ie.imobile.extremepush.receivers;

import android.bluetooth.BluetoothManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import app.push3.ConnectionManager;
import app.svgparse.PathDataParser;

import ie.imobile.extremepush.api.model.Message;

import push.PushNotifier;

/**
 * Receives the delete intent of a push notification: the user dismissed it, so the dismissal is
 * reported and the message's carousel state dropped. Also holds the beacon and location checks.
 */
public class CoreBroadcastReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        if (!"ie.imobile.extremepush.NOTIFICATION_CLEARED".equals(intent.getAction())) {
            return;
        }
        Message message = new Message(intent.getStringExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message"));
        // With no id there is no key for the carousel maps or the request, so the broadcast is
        // dropped.
        if (message.id == null) {
            return;
        }
        PushNotifier.carouselIndexes.remove(message.id);
        PushNotifier.carouselBitmaps.remove(message.id);
        // The application context outlives this onReceive call. The last argument is true only for
        // type "inbox", and TextUtils.equals makes a null type give false.
        ConnectionManager.getInstance().enqueueRequest(context.getApplicationContext(), message.id, null, null, 1,
                TextUtils.equals(message.type, "inbox"));
    }

    /** Whether beacons can be ranged: the device has Bluetooth LE and an adapter. */
    public static boolean canRangeBeacons(Context context) {
        if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
            return false;
        }
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        // A null manager or a null adapter each yields false, even when the feature is present.
        return manager != null && manager.getAdapter() != null;
    }

    /** Whether fine or coarse location permission is granted. */
    public static boolean hasLocationPermission(Context context) {
        return PathDataParser.hasLocationPermission(context);
    }
}
