/*
 * Mirrors the service connection into the controller's running flag and flushes the controller
 * each time the service connects.
 */
package app.beacon;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.runtime.BeaconController;

/**
 * Binds the beacon controller to the beacon service (before API 26): the controller runs while
 * the service is connected, and the events it queued meanwhile go out.
 */
public final class BeaconServiceConnection implements ServiceConnection {
    public final BeaconController controller;

    public BeaconServiceConnection(BeaconController controller) {
        this.controller = controller;
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        controller.running = true;
        // running is set first, so flush already sees the controller marked as running.
        controller.flush();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
        // Disconnecting only clears the flag; nothing is flushed or dropped here.
        controller.running = false;
    }
}
