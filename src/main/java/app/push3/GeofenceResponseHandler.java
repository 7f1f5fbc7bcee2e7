/*
 * Keeps the device's registered geofences in line with the location list the server returns.
 * onResponse2 parses the reply and compares it with the list stored from the last reply. It
 * removes fences whose stored items are gone and registers new ones through registerGeofences. It
 * stores the reply only when nothing is new or that hand-off succeeds, and calls
 * PushManager.onLocationsChanged when anything was added or removed. The add call's completion
 * goes to a CallbackAdapter wrapping this handler, and onResult logs success or failure.
 */
package app.push3;

import app.dispatch.QuirkLookup;
import app.push2.ComposeSlotUtils;
import app.push2.PushManager;
import app.parse.ResponseParser;
import app.support.CallbackAdapter;

import android.app.PendingIntent;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

import com.facebook.imagepipeline.nativecode.b_2;
import com.google.android.gms.common.api.Result;
import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;
import com.google.android.gms.location.Geofence;
import com.google.android.gms.location.GeofencingClient;
import com.google.android.gms.location.GeofencingRequest;
import com.google.android.gms.location.LocationServices;

import ie.imobile.extremepush.api.model.LocationItem;
import ie.imobile.extremepush.location.ProxymityAlertReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import push.Logger2;

public final class GeofenceResponseHandler implements ResultCallback, ResponseCallback {

    public final WeakReference contextRef;
    public ArrayList geofences;

    public GeofenceResponseHandler(Context context) {
        contextRef = new WeakReference(context);
    }

    /** Says whether the fences were handed to the geofencing client. */
    public final boolean registerGeofences(ArrayList items) {
        // Rebuilt on each call, so geofences holds only the latest batch of fences.
        geofences = new ArrayList();

        java.util.Iterator iterator;
        iterator = items.iterator();

        while (iterator.hasNext()) {
            LocationItem item = (LocationItem) iterator.next();
            Geofence.Builder builder = new Geofence.Builder();
            builder.setRequestId(item.id);
            // Each item becomes a circle at its latitude, longitude and radius that fires on both
            // entry and exit.
            builder.setCircularRegion(item.latitude, item.longitude, item.radius);
            builder.setExpirationDuration(-1L);
            builder.setTransitionTypes(Geofence.GEOFENCE_TRANSITION_ENTER | Geofence.GEOFENCE_TRANSITION_EXIT);
            geofences.add(builder.build());
        }
        try {
            PendingIntent intentHolder;
            Context context = (Context) contextRef.get();
            // Without a live context no PendingIntent is made and false is returned, so the caller
            // does not store the new list.
            if (context == null) {
                intentHolder = null;
            } else {
                Intent intent = new Intent();
                intent.setComponent(new ComponentName(context.getApplicationContext().getPackageName(), ProxymityAlertReceiver.class.getCanonicalName()));
                intentHolder = PendingIntent.getBroadcast(context, 0, intent, 167772160);
            }
            if (intentHolder == null) {
                return false;
            }

            // The client is built from PushManager's app context, not this handler's; with that
            // reference unset nothing is registered and false is returned.
            if (PushManager.appContextRef != null) {
                Logger2.logDebug("LocationsResponseHandler", "Adding geodfences - addGeofences");
                GeofencingClient clientHoder = LocationServices.getGeofencingClient(((Context) PushManager.appContextRef.get()));
                GeofencingRequest.Builder builder2 = new GeofencingRequest.Builder();
                // INITIAL_TRIGGER_ENTER makes a fence fire at once when the device is already
                // inside it.
                builder2.setInitialTrigger(GeofencingRequest.INITIAL_TRIGGER_ENTER);
                builder2.addGeofences(geofences);
                clientHoder
                        .addGeofences(builder2.build(), intentHolder)
                        .addOnCompleteListener(new CallbackAdapter(this));
                // True means only that the request was submitted; its outcome arrives later
                // through the completion listener.
                return true;
            } else {
                Logger2.logDebug("LocationsResponseHandler", "No context available - addGeofences");
            }
        } catch (Exception e) {
            // A failure here, such as a revoked location permission, is logged and reported as
            // false.
            Logger2.logDebug("LocationsResponseHandler", "Location runtime permission revoked?");
            Logger2.logException("LocationsResponseHandler", e);
        }
        return false;
    }

    @Override
    public void onResult(Result result) {
        Status status = (Status) result;

        if (status.isSuccess()) {
            Logger2.logDebug("LocationsResponseHandler", "Geofence operation succeeded.");
        } else {
            Logger2.logDebug("LocationsResponseHandler", "Geofence operation failed.");
        }
    }

    @Override
    public void onResponse2(int statusCode, String content) {
        ComposeSlotUtils.logWithPrefix("Locations: ", content, "LocationsResponseHandler");
        Context context = (Context) contextRef.get();
        if (context == null) {
            return;
        }
        // Example: stored items A and B with a reply of B and C give addedItems [C] and removedIds
        // ["A"]; contains relies on LocationItem equality. With nothing stored, every parsed item
        // counts as new.
        ArrayList locations = ResponseParser.parseLocations(context, content);
        ArrayList<String> removedIds = new ArrayList<>();
        ArrayList addedItems = new ArrayList();
        String storedContent = b_2.getLocations(context);
        // Compare with the previously stored locations to find added and removed geofences
        if (storedContent != null) {
            ArrayList storedLocations = ResponseParser.parseLocations(context, storedContent);
            for (int i = 0; i < locations.size(); i++) {
                if (!storedLocations.contains(locations.get(i))) {
                    addedItems.add((LocationItem) locations.get(i));
                }
            }
            for (int i = 0; i < storedLocations.size(); i++) {
                if (!locations.contains(storedLocations.get(i))) {
                    removedIds.add(((LocationItem) storedLocations.get(i)).id);
                }
            }
        } else {
            addedItems = locations;
        }
        if (!removedIds.isEmpty()) {
            try {
                if (removedIds.size() > 0) {
                    // If PushManager.appContextRef is null this throws and is caught below,
                    // leaving the old fences registered.
                    LocationServices.getGeofencingClient((Context) PushManager.appContextRef.get()).removeGeofences(removedIds)
                            .addOnCompleteListener(new QuirkLookup(removedIds));
                }
            } catch (Exception e) {
                Logger2.logDebug("LocationsResponseHandler", "Location runtime permission revoked?");
                Logger2.logException("LocationsResponseHandler", e);
            }
        }
        // The new list is stored only once its new fences were handed on, so fences that could
        // not be registered count as new again on the next reply.
        if (addedItems.isEmpty() || registerGeofences(addedItems)) {
            b_2.setLocations(context, content);
        }
        // Uses the change sets rather than the registration result, so listeners hear of changes
        // even when registering the new fences failed.
        if (!removedIds.isEmpty() || !addedItems.isEmpty()) {
            PushManager.onLocationsChanged(locations);
        }
        SendEventTask.handleResponse(context, content);
    }

    /**
     * Only logs; the stored list and the registered fences stay as they were.
     */
    @Override
    public void onFailure2(int statusCode, String content, Throwable throwable) {
        Logger2.logDebug("LocationsResponseHandler", "Failed to obtain locations: ");
    }
}
