/*
 * Holds push configuration defaults, writes them into shared preferences, and rebuilds the
 * PushManager singleton from what was stored. The constructor gives every field a fixed value.
 * resetSettings records the inbox, badge, notification, geo/beacon, permission and public-key
 * entries. saveSettings records the location, beacon timing, batching, store-limit, server and
 * session entries, then replaces PushManager.instance. restore works the other way: when no
 * instance exists it creates one, may rerun resetSettings and then saveSettings through
 * PushManager.pushConfig, feeds stored batching and limit values to ConnectionManager and
 * SessionConfig, and starts beacon and geo work when permission and stored flags allow.
 */
package app.push2;

import app.runtime.BeaconController;

import app.push3.ConnectionManager;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.TextUtils;

import push.ActivityTracker;
import push.BusProvider;
import push.Logger2;

import app.beacon.BeaconServiceConnection;

import location.GeoLocationManager;

import session.SessionConfig;

import com.facebook.imagepipeline.nativecode.b_2;

import ie.imobile.extremepush.beacons.BeaconLocationReceiver;
import ie.imobile.extremepush.beacons.BeaconLocationService;
import ie.imobile.extremepush.location.GeoLocationService;
import ie.imobile.extremepush.receivers.CoreBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.HashSet;
import java.util.Set;

/**
 * Every field is public. Only serverUrl, inAppEnabled, showForegroundNotifications and
 * startSessionEnabled are non-final, so they are the only values a caller can change between
 * construction and saveSettings copying them into storage.
 */
public final class PushSettings {
    public final boolean notificationDotsEnabled;
    public final String appKey;
    public final String fallbackSenderId;
    public String serverUrl;
    /**
     * saveSettings widens this int to long and stores it with putLong, so a reader must use
     * getLong for location_check_timeout; getInt on that key would throw ClassCastException.
     */
    public final int locationCheckTimeout;
    public final long locationUpdateTimeout;
    /**
     * saveSettings widens this to float before putFloat, so the default 500 is stored as 500.0f
     * under location_distance.
     */
    public final int locationDistance;
    public final float beaconScanTime;
    public final float beaconScanInterval;
    public final float beaconForegroundTimeout;
    public final float beaconBackgroundTimeout;
    public final float beaconForegroundScan;
    public final float beaconBackgroundScan;
    public final float beaconExitDelay;
    public boolean inAppEnabled;
    public final int tagStoreLimit;
    public final int impStoreLimit;
    public final int sessionStoreLimit;
    /**
     * The constructor adds one uppercased hex key. resetSettings writes the whole set under
     * SHARED_PUBLIC_KEYS, and restore reads it back to hand to ConnectionManager.initialize.
     */
    public final HashSet<String> publicKeys;
    /**
     * Only the value 1 counts as batching on. saveSettings stores tagBatchingMode == 1 as a
     * boolean, and restore maps true back to 1 and false to 3. The default 3 is stored as false
     * and read back as 3, and any mode other than 1 also comes back as 3.
     */
    public final int tagBatchingMode;
    public final int impBatchingMode;
    public final boolean requestPermissions;
    public boolean showForegroundNotifications;
    public final boolean inboxBadgeEnabled;
    public final String deliveryReceiptsCustom;
    public final int inboxBadgeBackground;
    public final int inboxBadgeForeground;
    public final String notificationChannelName;
    public final Boolean sharedFlag;
    public boolean startSessionEnabled;
    public final boolean hostnameVerification;

    /**
     * Nothing is read from storage here, so a fresh instance always carries these defaults until a
     * caller changes one of the non-final fields.
     */
    public PushSettings() {
        this.inAppEnabled = true;
        this.fallbackSenderId = "";
        this.locationCheckTimeout = 30;
        this.locationUpdateTimeout = 30L;
        this.locationDistance = 500;
        this.beaconScanTime = 2.1f;
        this.beaconScanInterval = 4.0f;
        this.beaconForegroundTimeout = 4.0f;
        this.beaconBackgroundTimeout = 4.0f;
        this.beaconForegroundScan = 2.1f;
        this.beaconBackgroundScan = 2.1f;
        this.beaconExitDelay = 13.0f;
        this.startSessionEnabled = false;
        this.publicKeys = new HashSet<>();
        this.notificationChannelName = "";
        this.sharedFlag = false;

        this.notificationDotsEnabled = true;
        this.hostnameVerification = true;
        this.serverUrl = "https://api.xtremepush.com";
        this.appKey = "YOUR_APP_KEY";
        this.tagStoreLimit = 1000;
        this.impStoreLimit = 1000;
        this.sessionStoreLimit = 1000;
        // The key is uppercased before it is added, so the set and the stored SHARED_PUBLIC_KEYS
        // entry hold it in upper-case hex.
        this.publicKeys.add("30820122300d06092a864886f70d01010105000382010f003082010a0282010100ec36d639609b3734c60ac117e70da88918d26476a22a2d7612aee6eb86854dea3cc920bdf1ef6b40a2242bb63e5ec59730149615fb6b7a52a1ac856b00783d3af06f34af58c8366705f7b2dec099ac8a3224fea216b22378af0557ff14831a68a1c7da857fc34d857e4e21b70c8f67a8b91f5ffab2cfd691962776a64089a35fbea738dc8f833931a1687326eef705706050afd78384a4a2f57dd831c7e9f0202ac0d54cf828d57ff2fb28be5e466b07a8bab9b867094c3317fe7c850ef3356974a650267433d3f0314de4cb9330711e42a7b1e1f56733a6b8c5464852c51a78954432220b1e51dfa759428fb27400b13f2c1a183541e563be96025487b23a530203010001".toUpperCase());
        this.tagBatchingMode = 3;
        this.impBatchingMode = 3;
        this.requestPermissions = true;
        PushManager currentConnector = PushManager.instance;
        PushManager sameConnector = PushManager.instance;

        this.showForegroundNotifications = true;
        this.inboxBadgeEnabled = true;
        this.deliveryReceiptsCustom = "";
        this.inboxBadgeBackground = -1;
        this.inboxBadgeForeground = -1;
    }

    /**
     * Writes one preference entry per step, each guarded by its own b_2.g(appContext) check. Most
     * entries are cleared to false or null, while the badge, receipt, permission, key and
     * notification-dot entries copy this object's fields. When the guard fails, the step is
     * skipped, so the old stored value stays in place rather than being cleared.
     */
    public final void resetSettings(Context appContext) {
        // Only the application context is kept, and only weakly, so the activity or service passed
        // in is not referenced from PushManager. A null context leaves the previous appContextRef
        // untouched.
        if (appContext != null) {
            PushManager.appContextRef = new WeakReference<>(appContext.getApplicationContext());
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_INBOX_ENABLED", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putString(appContext, "SHARED_INBOX_ICON", null);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_INBOX_BADGE_ENABLED", this.inboxBadgeEnabled);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_ENABLE_DELIVERY_RECEIPTS", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putString(appContext, "SHARED_ENABLE_DELIVERY_RECEIPTS_CUSTOM", this.deliveryReceiptsCustom);
        }

        if (b_2.g(appContext)) {
            // Booleans and strings go through ComposeSlotUtils, while ints and the string set use
            // an editor from b_2.F(appContext) directly. apply() commits to memory at once and
            // writes to disk in the background.
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putInt("SHARED_INBOX_BADGE_BACKGROUND", this.inboxBadgeBackground);
            editor.apply();
        }

        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putInt("SHARED_INBOX_BADGE_FOREGROUND", this.inboxBadgeForeground);
            editor.apply();
        }

        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_DEBUG_ENABLED", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putString(appContext, "SHARED_NOTIFICATION_ACTIVITY", null);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putString(appContext, "SHARED_ICON", null);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putString(appContext, "SHARED_WEAR_NOTIFICATION_BACKGROUND", null);
        }

        if (b_2.g(appContext)) {
            // geo_enabled and beacon_enabled are only cleared here; saveSettings writes neither
            // key.
            ComposeSlotUtils.putBoolean(appContext, "geo_enabled", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "beacon_enabled", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_REQUEST_PERMISSIONS", this.requestPermissions);
        }
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            // The field's own set is passed in, not a copy made here.
            editor.putStringSet("SHARED_PUBLIC_KEYS", this.publicKeys);
            editor.apply();
        }

        String inboxUnavailableMessage = null;
        if (!TextUtils.isEmpty(inboxUnavailableMessage)) {
            if (b_2.g(appContext)) {
                ComposeSlotUtils.putString(appContext, "SHARED_INBOX_UNAVAILABLE_MESSAGE", inboxUnavailableMessage);
            }
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_DEFAULT_GEO_XMPP", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_DEFAULT_BEACON_XMPP", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_NOTIFICATION_DOTS_ENABLED", this.notificationDotsEnabled);
        }
    }

    /**
     * Writes the rest of the configuration, each step again guarded by b_2.g(appContext). Several
     * entries are forced to false or null whatever the fields hold. It then calls
     * b_2.applySettings and finally swaps in a new PushManager, so it is the step that makes a new
     * configuration live.
     */
    public final void saveSettings(Context appContext) {
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "gcm_enabled", false);
        }
        boolean inAppEnabled = this.inAppEnabled;
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "inapp_enabled", inAppEnabled);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "low_power_geo", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "prompt_turn_location", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "low_power_beacons", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putString(appContext, "fallback_sender_id", this.fallbackSenderId);
        }
        // Widened from int to long here to match the putLong below.
        long locationCheckTimeout = this.locationCheckTimeout;
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putLong("location_check_timeout", locationCheckTimeout);
            editor.apply();
        }
        long locationUpdateTimeout = this.locationUpdateTimeout;
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putLong("location_update_timeout", locationUpdateTimeout);
            editor.apply();
        }
        // The int field becomes a float for putFloat; for example 500 becomes 500.0f.
        float locationDistance = this.locationDistance;
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putFloat("location_distance", locationDistance);
            editor.apply();
        }

        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putFloat("SHARED_BEACON_SCAN_TIME", this.beaconScanTime);
            editor.apply();
        }
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putFloat("SHARED_BEACON_SCAN_INTERVAL", this.beaconScanInterval);
            editor.apply();
        }
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putFloat("SHARED_BEACON_FOREGROUND_TIMEOUT", this.beaconForegroundTimeout);
            editor.apply();
        }
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putFloat("SHARED_BEACON_FOREGROUND_SCAN", this.beaconForegroundScan);
            editor.apply();
        }
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putFloat("SHARED_BEACON_BACKGROUND_TIMEOUT", this.beaconBackgroundTimeout);
            editor.apply();
        }
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putFloat("SHARED_BEACON_BACKGROUND_SCAN", this.beaconBackgroundScan);
            editor.apply();
        }
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putFloat("SHARED_BEACON_EXIT_DELAY", this.beaconExitDelay);
            editor.apply();
        }

        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_ATTRIBUTIONS_ENABLED", false);
        }
        // Only mode 1 yields true, so the default 3 stores false.
        boolean tagBatching = this.tagBatchingMode == 1;
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_PROPERTY_TAG_BATCHING", tagBatching);
        }
        boolean impBatching = this.impBatchingMode == 1;
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_PROPERTY_IMP_BATCHING", impBatching);
        }
        int tagStoreLimit = this.tagStoreLimit;
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putInt("SHARED_TAG_STORE_LIMIT", tagStoreLimit);
            editor.apply();
        }
        int impStoreLimit = this.impStoreLimit;
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putInt("SHARED_IMP_STORE_LIMIT", impStoreLimit);
            editor.apply();
        }
        int sessionStoreLimit = this.sessionStoreLimit;
        if (b_2.g(appContext)) {
            SharedPreferences.Editor editor = b_2.F(appContext).edit();
            editor.putInt("SHARED_SESSION_STORE_LIMIT", sessionStoreLimit);
            editor.apply();
        }

        // serverUrl is mutable, so the value stored is whatever it holds at the moment this method
        // runs.
        String serverUrl = this.serverUrl;
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putString(appContext, "server_url", serverUrl);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putString(appContext, "shared_loyalty_endpoint", null);
        }

        String appKey = this.appKey;
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putString(appContext, "server_app_key", appKey);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "shared_logs_enabled", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_ENCRYPTED_MESSAGES_ENABLED", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "shared_log_intents_enabled", false);
        }
        boolean startSessionEnabled = this.startSessionEnabled;
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_START_SESSION_ENABLED", startSessionEnabled);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_START_FOREGROUND_SESSION_ENABLED", false);
        }

        // Runs after the entries above and before the notification and hostname entries below.
        // Moving it changes which of this call's values are already written when it runs.
        b_2.applySettings(appContext);

        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_IMMEDIATE_PUSH_PROCESSING", false);
        }
        boolean showForegroundNotifications = this.showForegroundNotifications;
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_SHOW_FOREGROUND_NOTIFICATIONS", showForegroundNotifications);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putString(appContext, "SHARED_NOTIFICATION_CHANNEL_NAME", this.notificationChannelName);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_INBOX_FULLSCREEN", false);
        }
        if (b_2.g(appContext)) {
            ComposeSlotUtils.putBoolean(appContext, "SHARED_HOSTNAME_VERIFICATION", this.hostnameVerification);
        }

        // Must stay after the writes above so they are done before the new instance is assigned.
        // Any existing instance is dropped: it leaves the bus, the tracker and its receiver, so
        // one instance answers their events.
        if (PushManager.instance != null) {
            BusProvider.getBus().unregister(PushManager.instance);
            ActivityTracker.getInstance().listeners.remove(PushManager.instance);
            PushManager.instance.unregisterPushReceiver(appContext);
        }
        // Unlike resetSettings, which keeps the application context, the constructor here receives
        // the context exactly as passed in.
        PushManager.instance = new PushManager(appContext);
    }

    // Rebuilds the connector from stored preferences when none exists yet.
    public static void restore(Context appContext) {
        // An existing instance is left alone, so repeated calls never replace a live connector.
        if (PushManager.instance == null) {
            try {
                // Both checks throw only to reach the catch and return. A null context or a
                // failing b_2.g check leaves PushManager.instance null and starts nothing.
                if (appContext == null) {
                    Logger2.logDebug("f", "Context to restore PushConnector is null");
                    throw new Exception("Context Error");
                }
                if (!b_2.g(appContext)) {
                    throw new Exception("Context Error");
                }
            } catch (Exception e) {
                return;
            }
            // Created before the settings rewrite below. If saveSettings runs, it unregisters this
            // instance and assigns yet another one.
            PushManager.instance = new PushManager(appContext);
            if (PushManager.pushConfig != null) {
                String currentSenderId = b_2.getDeviceId(appContext);
                // Settings are rewritten only when pushConfig is set and b_2.getDeviceId returns
                // null or an empty string, as TextUtils.isEmpty treats both alike.
                if (TextUtils.isEmpty(currentSenderId)) {
                    PushManager.pushConfig.resetSettings(appContext);
                    PushManager.pushConfig.saveSettings(appContext);
                }
            }

            boolean tagBatching = b_2.getBoolean(appContext, "SHARED_PROPERTY_TAG_BATCHING", false);
            // Reverses the saveSettings mapping: a stored true becomes mode 1, and false or a
            // missing key becomes 3.
            int tagBatchingMode = tagBatching ? 1 : 3;
            boolean impBatching = b_2.getBoolean(appContext, "SHARED_PROPERTY_IMP_BATCHING", false);
            int impBatchingMode = impBatching ? 1 : 3;

            ConnectionManager cm = ConnectionManager.getInstance();
            Set<String> publicKeys = null;
            if (b_2.g(appContext)) {
                SharedPreferences prefs = b_2.F(appContext);
                HashSet<String> empty = new HashSet<String>();
                // When the guard passes and SHARED_PUBLIC_KEYS is absent, the empty set is
                // returned instead of null.
                publicKeys = prefs.getStringSet("SHARED_PUBLIC_KEYS", empty);
            }
            // The default of 1000 equals the constructor's store limits, so a missing key gives
            // the same value a fresh PushSettings would have written.
            int tagStoreLimit = b_2.getInt(appContext, 1000, "SHARED_TAG_STORE_LIMIT");
            int impStoreLimit = b_2.getInt(appContext, 1000, "SHARED_IMP_STORE_LIMIT");
            cm.initialize(appContext, tagBatchingMode, impBatchingMode, publicKeys, tagStoreLimit, impStoreLimit);
            // The session limit goes into a static field, not through
            // ConnectionManager.initialize.
            SessionConfig.maxSessions = b_2.getInt(appContext, 1000, "SHARED_SESSION_STORE_LIMIT");

            // Beacon and geo startup both require location permission. Each then also checks its
            // own stored flag, so either can start without the other.
            if (CoreBroadcastReceiver.hasLocationPermission(appContext)) {
                if (b_2.isBeaconEnabled(appContext) && CoreBroadcastReceiver.canRangeBeacons(appContext)) {
                    BeaconController beaconSvc = BeaconController.getInstance();
                    Context appCtx = appContext.getApplicationContext();
                    // On API 26 and later, scanning runs through BeaconLocationReceiver instead of
                    // a started service, since background service starts are restricted from that
                    // level on.
                    if (Build.VERSION.SDK_INT >= 26) {
                        BeaconLocationReceiver locRx = BeaconLocationReceiver.getInstance();
                        // The scan context comes from the activityRef of the instance just
                        // created, and scanContext receives that context's application context.
                        WeakReference activityRef = PushManager.instance.activityRef;
                        Context from = (Context) activityRef.get();
                        locRx.getClass();
                        BeaconLocationReceiver.scanContext = from.getApplicationContext();
                        BeaconLocationReceiver.attachContext(from);
                        // Any earlier scan is stopped before startScan. running is then set so the
                        // controller records that beacon work is active.
                        BeaconLocationReceiver.stopScan();
                        locRx.startScan();
                        beaconSvc.running = true;
                    } else {
                        try {
                            // Fails when the AltBeacon library is not on the classpath.
                            Class.forName("org.altbeacon.beacon.Beacon");
                            // Below API 26, the same intent is used both to start
                            // BeaconLocationService and to bind to it. Flag 1 is
                            // Context.BIND_AUTO_CREATE.
                            Intent bcnIntent = new Intent(appCtx, BeaconLocationService.class);
                            bcnIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            appCtx.startService(bcnIntent);
                            Context bindContext = appCtx.getApplicationContext();
                            BeaconServiceConnection conn = (BeaconServiceConnection) beaconSvc.serviceConnection;
                            bindContext.bindService(bcnIntent, conn, 1);
                        } catch (SecurityException | ClassNotFoundException exception) {
                            Logger2.logDebug("BeaconServiceController", "Problem starting service");
                        }
                    }
                }
                if (b_2.isGeoEnabled(appContext)) {
                    Context appCtx = appContext.getApplicationContext();
                    Intent geoIntent = new Intent(appCtx, GeoLocationService.class);
                    geoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    try {
                        // Geo follows the same API 26 split: GeoLocationManager.startLocation on
                        // newer versions, a started GeoLocationService on older ones.
                        if (Build.VERSION.SDK_INT >= 26) {
                            GeoLocationManager instance = GeoLocationManager.getInstance();
                            instance.getClass();
                            GeoLocationManager.startLocation(appCtx);
                        } else {
                            appCtx.startService(geoIntent);
                        }
                    } catch (SecurityException exception) {
                        Logger2.logDebug("a", "Problem starting service");
                    }
                }
            }
        }
    }
}
