/*
 * Keeps request bodies as one JSON array string under KEY; save appends and resend takes the whole
 * array out, then posts each object. Both share a class lock and return at once when b_2.g gives
 * false.
 */
package app.offline;

import android.content.Context;

import app.media.MultiDispatcher;
import app.push3.GeoRequestFactory;
import app.push3.MessageReceiver;

import com.facebook.imagepipeline.nativecode.b_2;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import push.Logger2;

/**
 * Keeps the location and beacon event requests whose reply could not be read, in the SDK's
 * preferences, until they are sent again.
 */
public final class PendingRequestStore {
    static final String KEY = "SHARED_OFFLINE_REQUESTS";

    public void save(Context context, Object request) {
        if (!b_2.g(context) || request == null) {
            return;
        }
        synchronized (PendingRequestStore.class) {
            JSONArray stored = load(context);
            // Read, append and write back run under the lock; unlocked, two saves could each write
            // an array missing the other's entry.
            stored.put(request);
            b_2.F(context).edit().putString(KEY, stored.toString()).apply();
        }
    }

    /** Sends every stored request again and empties the store. */
    public void resend(Context context) {
        if (!b_2.g(context)) {
            return;
        }
        JSONArray stored;
        synchronized (PendingRequestStore.class) {
            stored = load(context);
            // The key is cleared before sending, so these entries are no longer stored, and saves
            // made during the loop start a new array.
            b_2.F(context).edit().remove(KEY).apply();
        }
        for (int i = 0; i < stored.length(); i++) {
            JSONObject body = stored.optJSONObject(i);
            // Entries that aren't JSON objects are skipped and, with the key already gone,
            // dropped.
            if (body != null) {
                GeoRequestFactory.send(context, body, new MultiDispatcher(context, new MessageReceiver(context)));
            }
        }
    }

    private static JSONArray load(Context context) {
        String stored = b_2.L(context, KEY, null);
        if (stored != null) {
            try {
                return new JSONArray(stored);
            } catch (JSONException e) {
                // Unreadable stored text is logged and read as empty, so the next save replaces
                // it.
                Logger2.logException("PendingRequestStore", e);
            }
        }
        return new JSONArray();
    }
}
