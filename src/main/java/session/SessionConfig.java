/*
 * Keeps sessions as one JSON object, stored under KEY, that maps each key to a session's text, and
 * posts them to the server. loadSessions parses that object into a TreeMap. saveSessions
 * overwrites it with the current map before queueing toSend, and SentSessions merges a failed
 * batch back in. All three hold the class lock, so a load, store or merge never interleaves with
 * another.
 */
package session;

import android.content.Context;

import app.media.MultiDispatcher;
import app.push3.ConnectionManager;
import app.push3.Disposable;
import app.push3.ResponseCallback;

import com.facebook.imagepipeline.nativecode.b_2;

import java.lang.ref.WeakReference;
import java.util.Iterator;
import java.util.Map;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import push.Logger2;

/**
 * The push SDK's user sessions: when the running one started, and the finished ones, stored as
 * JSON text keyed by their start second until they are sent to the push server.
 */
public final class SessionConfig {
    public static final String PATH = "/sessions";
    static final String KEY = "SHARED_SESSIONS";

    public static WeakReference<Context> contextRef;
    /** How many sessions are kept; set from SHARED_SESSION_STORE_LIMIT. */
    public static int maxSessions = 1000;
    public static long sessionStart;
    public static boolean sessionActive;
    /** Set, stored sessions are not sent when a session starts. */
    public static boolean flushDisabled;

    private SessionConfig() {
    }

    public static synchronized TreeMap<Long, String> loadSessions(WeakReference<Context> reference) {
        TreeMap<Long, String> sessions = new TreeMap<>();
        Context context = reference == null ? null : reference.get();
        String stored = b_2.L(context, KEY, null);
        // No stored value gives an empty map, so there is nothing to send.
        if (stored == null) {
            return sessions;
        }
        try {
            JSONObject json = new JSONObject(stored);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // A non-numeric key throws NumberFormatException, caught below. Entries read
                // before it stay, so a partly read map is returned.
                sessions.put(Long.valueOf(key), json.getString(key));
            }
        } catch (JSONException | NumberFormatException e) {
            Logger2.logException("SessionConfig", e);
        }
        return sessions;
    }

    /**
     * Stores current in place of the stored sessions, then sends toSend (at a session start the
     * lifecycle tracker passes the stored ones here). Mode 2 is a change of user: the new user is
     * set and a new session starts, so the stored one keeps the previous user's length.
     */
    public static synchronized void saveSessions(WeakReference<Context> reference, TreeMap<Long, String> current,
                                                 TreeMap<Long, String> toSend, String user, int mode) {
        Context context = reference == null ? null : reference.get();
        // When b_2.g rejects the context, nothing is stored, sent or changed, mode 2 included.
        if (!b_2.g(context)) {
            return;
        }
        // The store is overwritten first, so sessions that are only in toSend live just in the
        // batch until SentSessions puts back a failed one.
        store(context, current);
        if (toSend != null && !toSend.isEmpty()) {
            send(context, toSend);
        }
        // Only mode 2 sets the user and resets sessionStart to now.
        if (mode == 2) {
            b_2.setUserId(context, user);
            sessionStart = System.currentTimeMillis();
        }
    }

    private static void store(Context context, TreeMap<Long, String> sessions) {
        JSONObject json = new JSONObject();
        try {
            if (sessions != null) {
                for (Map.Entry<Long, String> entry : sessions.entrySet()) {
                    json.put(String.valueOf(entry.getKey()), entry.getValue());
                }
            }
        } catch (JSONException e) {
            Logger2.logException("SessionConfig", e);
        }
        // After a JSONException, the part already put is still written and replaces the whole
        // previous value.
        b_2.F(context).edit().putString(KEY, json.toString()).apply();
    }

    /** Queued behind the device registration; sessions whose sending fails are stored again. */
    private static void send(Context context, TreeMap<Long, String> sessions) {
        Context appContext = context.getApplicationContext();
        // Copied so later changes to the caller's map do not alter what is sent or put back.
        TreeMap<Long, String> batch = new TreeMap<>(sessions);
        JSONObject body = new JSONObject();
        try {
            JSONArray list = new JSONArray();
            for (String session : batch.values()) {
                // One value that is not the text of a JSON object ends send with nothing queued.
                list.put(new JSONObject(session));
            }
            body.put("sessions", list);
        } catch (JSONException e) {
            Logger2.logException("SessionConfig", e);
            return;
        }
        ConnectionManager manager = ConnectionManager.getInstance();
        // The Runnable captures the application context and the copied batch rather than the
        // caller's context and map.
        manager.outboundQueue.offer((Runnable) () ->
                Disposable.post(appContext, PATH, body, new MultiDispatcher(appContext, new SentSessions(appContext, batch))));
        manager.processPendingRequests();
    }

    /** Puts back a batch the server did not take, keeping the newest maxSessions sessions. */
    static final class SentSessions implements ResponseCallback {
        final WeakReference<Context> contextRef;
        final TreeMap<Long, String> batch;

        SentSessions(Context context, TreeMap<Long, String> batch) {
            // Held weakly; once the context is gone, a failed batch is dropped.
            this.contextRef = new WeakReference<>(context);
            this.batch = batch;
        }

        @Override
        public void onResponse2(int statusCode, String responseString) {
            Logger2.logDebug("SessionConfig", batch.size() + " sessions sent");
        }

        @Override
        public void onFailure2(int statusCode, String responseString, Throwable throwable) {
            // Takes the same lock as loadSessions and saveSessions, so the reload, merge and store
            // cannot interleave with them.
            synchronized (SessionConfig.class) {
                Context context = contextRef.get();
                if (context == null) {
                    return;
                }
                TreeMap<Long, String> sessions = loadSessions(contextRef);
                for (Map.Entry<Long, String> entry : batch.entrySet()) {
                    // An entry already stored under the same key is kept over the batch's copy.
                    if (!sessions.containsKey(entry.getKey())) {
                        sessions.put(entry.getKey(), entry.getValue());
                    }
                }
                // TreeMap sorts keys ascending, so the earliest starts go first: 1003 entries with
                // maxSessions 1000 lose the three smallest keys.
                while (sessions.size() > maxSessions) {
                    sessions.pollFirstEntry();
                }
                store(context, sessions);
            }
        }
    }
}
