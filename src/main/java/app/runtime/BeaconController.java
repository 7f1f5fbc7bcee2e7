/*
 * Queues beacon and app-state events in pendingEvents and works through them in flush once the
 * scanner runs and the weak context is alive. An exit is sent at once when there is no handler;
 * otherwise it is scheduled as an ExitReport kept in pendingExits, which flush and the reports
 * both read and change. The camera-control fields are only stored here.
 */
package app.runtime;

import android.content.Context;
import android.os.Handler;
import android.util.Pair;

import app.beacon.BeaconServiceConnection;
import app.media.MultiDispatcher;
import app.push3.GeoEventRequest;
import app.push3.GeoRequestFactory;
import app.push3.MessageReceiver;

import com.facebook.imagepipeline.nativecode.b_2;

import event.Beacon;

import java.io.UnsupportedEncodingException;
import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.Map;

import org.json.JSONException;

import push.Logger2;

/**
 * The push SDK's beacon controller. Events wait in pendingEvents, as (kind, beacon) pairs, until
 * the scanner runs and a context is known: 0 a beacon seen, 1 a beacon lost, 2 the app gone to
 * the background, 3 the app back in the foreground. A lost beacon is reported only when it stays
 * unseen for SHARED_BEACON_EXIT_DELAY seconds. Merged in: the state of a CameraX camera control
 * that keyboard.DeferredCall switches on and off (active, its pending completer, a pending restore
 * of its capture session and the executor the restore's listener runs on).
 */
public final class BeaconController {
    public static BeaconController instance;

    public boolean running;
    /** Whether the app is in the background, so the scanner should scan at its background rate. */
    public boolean background;
    public final BeaconServiceConnection serviceConnection = new BeaconServiceConnection(this);
    public final LinkedList<Pair<Integer, Beacon>> pendingEvents = new LinkedList<>();
    public WeakReference<Context> contextRef;
    public Handler handler;
    /**
     * Holds at most one scheduled ExitReport per beacon, from its loss until either the report
     * fires or a sighting removes it.
     */
    private final Map<Beacon, Runnable> pendingExits = new HashMap<>();
    public boolean active;
    public Object pendingCompleter;
    public boolean restorePending;
    public Object session;
    public Object executor;

    private BeaconController() {
    }

    /**
     * Creates the single shared instance on first call; synchronized so two first callers get the
     * same object.
     */
    public static synchronized BeaconController getInstance() {
        if (instance == null) {
            instance = new BeaconController();
        }
        return instance;
    }

    public void flush() {
        Context context = contextRef == null ? null : contextRef.get();
        // Events stay queued while not running or while the context is gone, and a later flush
        // handles them in order.
        if (!running || context == null) {
            return;
        }
        Pair<Integer, Beacon> event;
        while ((event = pendingEvents.poll()) != null) {
            Beacon beacon = event.second;
            switch (event.first) {
                case 0:
                    // Seen again before its exit was reported: still inside, nothing to send.
                    if (pendingExits.remove(beacon) == null) {
                        // A removed report still fires later, but it finds no entry in
                        // pendingExits and sends nothing.
                        send(context, beacon, "iBeaconHit");
                    }
                    break;
                case 1:
                    if (handler == null) {
                        send(context, beacon, "iBeaconExit");
                    } else if (!pendingExits.containsKey(beacon)) {
                        Runnable report = new ExitReport(context, beacon);
                        pendingExits.put(beacon, report);
                        // The stored value, with 13.0f as fallback, is taken as seconds: 13.0
                        // gives 13000 ms and 2.5 gives 2500 ms.
                        handler.postDelayed(report, (long) (b_2.getFloat(context, "SHARED_BEACON_EXIT_DELAY", 13.0f) * 1000L));
                    }
                    break;
                case 2:
                    background = true;
                    break;
                case 3:
                    background = false;
                    break;
                default:
                    break;
            }
        }
    }

    /** Reports the exit unless the beacon was seen again since (its entry is then gone). */
    private final class ExitReport implements Runnable {
        final Context context;
        final Beacon beacon;

        ExitReport(Context context, Beacon beacon) {
            this.context = context;
            this.beacon = beacon;
        }

        @Override
        public void run() {
            // The identity check matters when a beacon is seen and then lost again: the older
            // report finds the newer one in the map and stays silent.
            if (pendingExits.get(beacon) == this) {
                pendingExits.remove(beacon);
                send(context, beacon, "iBeaconExit");
            }
        }
    }

    /**
     * Any name other than iBeaconHit is sent as an exit request. Encoding and JSON errors are
     * logged, not thrown.
     */
    private static void send(Context context, Beacon beacon, String name) {
        try {
            MultiDispatcher callback = new GeoEventRequest(context, new MessageReceiver(context), beacon, name);
            if (name.equals("iBeaconHit")) {
                GeoRequestFactory.send(context, GeoRequestFactory.beaconHit(context, beacon), callback);
            } else {
                GeoRequestFactory.send(context, GeoRequestFactory.beaconExit(context, beacon), callback);
            }
        } catch (UnsupportedEncodingException | JSONException e) {
            Logger2.logException("BeaconServiceController", e);
        }
    }
}
