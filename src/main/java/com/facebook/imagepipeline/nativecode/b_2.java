/*
 * Static access to the push_preferences file. Typed getters return the given default, and setters
 * do nothing, when the Context is null. Every read and write goes through the application
 * context's file, so all callers share it. Writes use apply(), so the in-memory value changes at
 * once and the disk write follows later. Besides settings, the class holds two static fields and
 * passes calls on to a coroutine context sum and to WorkManager's next-run-time calculation.
 */
package com.facebook.imagepipeline.nativecode;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.location.Location;

import androidx.work.BackoffPolicy;
import androidx.work.impl.model.WorkSpec;

import kotlin.coroutines.CoroutineContext;

/**
 * The push SDK's preferences: one SharedPreferences file for its settings and state. Merged in:
 * WorkManager's next run time of a work spec (calculateNextRunTime).
 */
public final class b_2 {
    /** Launch intent of a tapped notification, consumed by the lifecycle tracker. */
    public static Intent launchIntent;
    /** Whether the preferences are to be encrypted; the app switches it off. */
    public static boolean encryptionEnabled = true;

    private b_2() {
    }

    /**
     * Every accessor here calls this null guard before touching preferences.
     */
    public static boolean g(Context context) {
        return context != null;
    }

    public static SharedPreferences F(Context context) {
        return context.getApplicationContext().getSharedPreferences("push_preferences", Context.MODE_PRIVATE);
    }

    public static boolean getBoolean(Context context, String key, boolean def) {
        return g(context) ? F(context).getBoolean(key, def) : def;
    }

    /**
     * In this getter the default comes before the key, unlike the other getters.
     */
    public static int getInt(Context context, int def, String key) {
        return g(context) ? F(context).getInt(key, def) : def;
    }

    public static long getLong(Context context, String key, long def) {
        return g(context) ? F(context).getLong(key, def) : def;
    }

    public static String L(Context context, String key, String def) {
        return g(context) ? F(context).getString(key, def) : def;
    }

    public static float getFloat(Context context, String key, float def) {
        return g(context) ? F(context).getFloat(key, def) : def;
    }

    private static void put(Context context, String key, String value) {
        if (g(context)) {
            F(context).edit().putString(key, value).apply();
        }
    }

    private static void put(Context context, String key, boolean value) {
        if (g(context)) {
            F(context).edit().putBoolean(key, value).apply();
        }
    }

    /** The device id the push server gave; "" while not registered. */
    public static String getDeviceId(Context context) {
        return L(context, "XPushDeviceID", "");
    }

    public static void setDeviceId(Context context, String id) {
        put(context, "XPushDeviceID", id);
    }

    public static String getServerUrl(Context context) {
        return L(context, "server_url", "");
    }

    public static void setRegistrationId(Context context, String token) {
        put(context, "registration_iid", token);
    }

    public static void setSubscriptionStatus(Context context, String status) {
        put(context, "SHARED_SUBSCRIPTION_STATUS", status);
    }

    public static String getUserId(Context context) {
        return L(context, "SHARED_USER_ID", "");
    }

    public static void setUserId(Context context, String user) {
        put(context, "SHARED_USER_ID", user);
    }

    /** The user id the server acknowledged last. */
    public static String getSavedUserId(Context context) {
        // Read from the SavedDeviceFields file rather than push_preferences, so setUserId does not
        // change it; returns an empty string when unset or when the context is null.
        return g(context) ? com.bumptech.glide.SavedDeviceFields.preferences(context).getString("SHARED_SAVED_USER_ID", "") : "";
    }

    public static boolean isAppInForeground(Context context) {
        return getBoolean(context, "SHARED_APP_IN_FOREGROUND", false);
    }

    public static void setAppInForeground(Context context, boolean foreground) {
        put(context, "SHARED_APP_IN_FOREGROUND", foreground);
    }

    public static boolean isGcmEnabled(Context context) {
        return getBoolean(context, "gcm_enabled", false);
    }

    public static boolean isInAppEnabled(Context context) {
        return getBoolean(context, "inapp_enabled", false);
    }

    public static boolean isGeoEnabled(Context context) {
        return getBoolean(context, "geo_enabled", false);
    }

    public static boolean isBeaconEnabled(Context context) {
        return getBoolean(context, "beacon_enabled", false);
    }

    public static boolean areNotificationDotsEnabled(Context context) {
        // Dots default to on when never set, unlike the feature flags above, which default to off.
        return getBoolean(context, "SHARED_NOTIFICATION_DOTS_ENABLED", true);
    }

    public static String getIcon(Context context) {
        // Returns null when no icon was ever stored.
        return L(context, "SHARED_ICON", null);
    }

    /** Settings hook run after they are saved and on every resume; nothing is derived here. */
    public static void applySettings(Context context) {
    }

    /** Saves the inbox page and when it was saved (seconds), which its refresh interval counts from. */
    public static void saveInbox(Context context, String inbox) {
        if (g(context)) {
            // Both values go in one edit, so they are applied together; the time is stored in
            // whole seconds, so 5,999 ms is stored as 5.
            F(context).edit().putString("SHARED_INBOX_CONTENT", inbox)
                    .putLong("SHARED_INBOX_LAST_UPDATED", System.currentTimeMillis() / 1000L).apply();
        }
    }

    public static void saveInboxBadge(Context context, String badge) {
        if (g(context)) {
            try {
                // The badge arrives as text. A null, empty or non-numeric value such as "3 "
                // throws NumberFormatException and leaves the stored badge as it was, while "+3"
                // stores 3.
                F(context).edit().putInt("SHARED_INBOX_BADGE", Integer.parseInt(badge)).apply();
            } catch (NumberFormatException ignored) {
            }
        }
    }

    public static String getLocations(Context context) {
        return L(context, "SHARED_LOCATIONS", null);
    }

    public static void setLocations(Context context, String locations) {
        put(context, "SHARED_LOCATIONS", locations);
    }

    public static String getFallbackLocations(Context context) {
        return L(context, "SHARED_FALLBACK_LOCATIONS", null);
    }

    public static void saveLastLocation(Context context, Location location) {
        // A null location writes nothing. The coordinates are narrowed to float, which keeps about
        // seven significant digits, so 12.3456789 reads back near 12.345679.
        if (g(context) && location != null) {
            F(context).edit().putFloat("SHARED_LAST_LATITUDE", (float) location.getLatitude())
                    .putFloat("SHARED_LAST_LONGITUDE", (float) location.getLongitude()).apply();
        }
    }

    /** Another static the shrinker merged in here: a coroutine dispatcher joined with a job. */
    public static CoroutineContext T(CoroutineContext dispatcher, CoroutineContext job) {
        // In a context sum the right-hand side wins on equal keys, so a Job already inside the
        // dispatcher context is replaced by job.
        return dispatcher.plus(job);
    }

    /** WorkSpec.calculateNextRunTime: when a work spec next runs, in epoch milliseconds. */
    public static long calculateNextRunTime(boolean isBackedOff, int runAttemptCount, BackoffPolicy backoffPolicy, long backoffDelayDuration,
            long lastEnqueueTime, int periodCount, boolean isPeriodic, long initialDelay, long flexDuration,
            long intervalDuration, long nextScheduleTimeOverride) {
        // The arguments are passed in the same order to WorkSpec.Companion.calculateNextRunTime,
        // and nothing is computed here.
        return WorkSpec.Companion.calculateNextRunTime(isBackedOff, runAttemptCount, backoffPolicy, backoffDelayDuration,
                lastEnqueueTime, periodCount, isPeriodic, initialDelay, flexDuration, intervalDuration,
                nextScheduleTimeOverride);
    }
}
