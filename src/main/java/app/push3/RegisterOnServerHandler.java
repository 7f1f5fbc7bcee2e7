/*
 * Handles the reply to a device registration request and schedules further registration attempts
 * on the main thread. A reply with code 200 and an id stores that id and a set of device fields in
 * SavedDeviceFields preferences, sets ConnectionManager.registrationPending and queues follow-up
 * work. Other replies may update the server domain and retry. Failures retry with an exponentially
 * growing delay, up to maxRetries counted attempts, before an empty id is passed to setDeviceId.
 * retryCount is the only mutable state and is shared by scheduleRetry and onFailure2.
 */
package app.push3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import com.bumptech.glide.SavedDeviceFields;
import com.facebook.imagepipeline.nativecode.b_2;

import java.lang.ref.WeakReference;
import java.util.Locale;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import app.push3.SendEventTask;
import app.parse.ResponseParser;
import app.push2.ComposeSlotUtils;
import app.tasks.DispatchRunnable;
import push.Logger2;
import push.Permissions;

public final class RegisterOnServerHandler implements ResponseCallback {

    /**
     * Bound to the main Looper, so each retry runs on the main thread.
     */
    public final Handler handler;

    /**
     * Base delay of 300000 ms, five minutes, which is multiplied by a power of two for each retry.
     */
    public final Long retryDelayMs;

    /**
     * Only onFailure2 counts against this limit; retries scheduled from onResponse2, or for a null
     * failure body, do not advance retryCount.
     */
    public final int maxRetries;

    public final Permissions permissions;

    public final DispatchRunnable retryRunnable;
    public final WeakReference<Context> contextRef;
    public int retryCount;

    public RegisterOnServerHandler(Context context) {
        Long baseDelay = Long.valueOf(300000L);
        this.contextRef = new WeakReference<>(context);
        this.retryCount = 0;
        this.handler = new Handler(Looper.getMainLooper());
        this.retryDelayMs = baseDelay;
        this.maxRetries = 5;
        this.permissions = new Permissions();
        this.retryRunnable = new DispatchRunnable(this, 14);
    }

    /* Schedules another registration attempt, doubling the delay with each retry. */
    public final void scheduleRetry() {
        // The delay is 2^retryCount times the base: retryCount 0 gives 300 s, 1 gives 600 s and 3
        // gives 2400 s. This method reads retryCount but never changes it, so a caller that does
        // not increment it gets the same delay again.
        long delayMs = this.retryDelayMs.longValue();
        int attempt = this.retryCount;
        this.permissions.getClass();
        Logger2.logDebug("RegisterOnServerHandler", "Delayed registration on : " + ((long) (Math.pow(2.0d, (double) attempt) * delayMs)) / 1000 + " seconds.");
        long delayMs2 = this.retryDelayMs.longValue();
        int attempt2 = this.retryCount;
        this.permissions.getClass();
        this.handler.postDelayed(this.retryRunnable, (long) (Math.pow(2.0d, (double) attempt2) * delayMs2));
    }

    @Override
    public final void onResponse2(int statusCode, String response) {
        Context context = this.contextRef.get();
        if (context != null) {
            // A null body leaves nothing to read, so registration is retried without parsing.
            if (response == null) {
                scheduleRetry();
                return;
            }
            Logger2.logDebug("RegisterOnServerHandler", "Caught response:" + response);
            String versionName = null;
            String deviceId;
            try {
                JSONObject json = new JSONObject(response);
                // The id is taken only when code is 200. A missing id or code, or a malformed
                // body, throws and is caught, which leaves deviceId null, and that later counts as
                // a failed registration.
                if (json.getInt("code") == 200) {
                    deviceId = json.getString("id");
                } else {
                    deviceId = null;
                }
            } catch (JSONException | NullPointerException e) {
                Logger2.logDebug("b", e.toString());
                deviceId = null;
            }
            String deviceKey;
            try {
                // optString never returns null here and the catch assigns an empty string, so
                // deviceKey is always non-null and the test below depends only on b_2.g.
                deviceKey = new JSONObject(response).optString("key", "");
            } catch (JSONException | NullPointerException e) {
                Logger2.logException("b", e);
                deviceKey = "";
            }
            if (deviceId == null) {
                String domain;
                try {
                    domain = new JSONObject(response).optString("domain");
                } catch (JSONException | NullPointerException e) {
                    Logger2.logException("b", e);
                    domain = null;
                }
                // A differing domain is saved only if b_2.g holds and the reply named one, and a
                // retry is scheduled either way. When it matches, no retry is scheduled and the
                // stored id is cleared further down.
                if (!b_2.getServerUrl(context).equalsIgnoreCase(domain)) {
                    if (b_2.g(context) && !TextUtils.isEmpty(domain)) {
                        ComposeSlotUtils.setPreference(context, "server_url", domain);
                    }
                    scheduleRetry();
                }
            }
            if (deviceKey != null && b_2.g(context)) {
                ComposeSlotUtils.setPreference(context, "SHARED_PROPERTY_DEVICE_KEY", deviceKey);
            }
            // Runs for every non-null reply, successful or not, after the domain and key have been
            // saved.
            SendEventTask.handleResponse(context, response);
            if (deviceId != null) {
                Logger2.logDebug("RegisterOnServerHandler", "Registered on server with id: " + deviceId);
                b_2.setDeviceId(context, deviceId);
                String osVersion = Build.VERSION.RELEASE;
                // Each field is written with its own editor and apply(), which updates the
                // in-memory preferences at once and writes to disk in the background.
                SharedPreferences.Editor editor = SavedDeviceFields.preferences(context).edit();
                editor.putString("SHARED_SAVED_DEVICE_OS", osVersion);
                editor.apply();
                String androidId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(), "android_id");
                ComposeSlotUtils.savePreference(context, "SHARED_SAVED_ANDROID_ID", androidId);
                String brand = Build.BRAND;
                SharedPreferences.Editor editor3 = SavedDeviceFields.preferences(context).edit();
                editor3.putString("SHARED_SAVED_ANDROID_NAME", brand);
                editor3.apply();
                String simOperatorName = ((TelephonyManager) context.getSystemService("phone")).getSimOperatorName();
                SavedDeviceFields.saveCarrierName(context, simOperatorName);
                String timeZoneId = TimeZone.getDefault().getID();
                // Every backslash is removed from the zone id before it is saved.
                if (timeZoneId.contains("\\")) {
                    timeZoneId = timeZoneId.replace("\\", "");
                }
                SharedPreferences.Editor editor4 = SavedDeviceFields.preferences(context).edit();
                editor4.putString("SHARED_SAVED_TIME_ZONE", timeZoneId);
                editor4.apply();
                // versionName ends up as "<versionName> <versionCode>", as "none" when the package
                // lookup fails, or stays null when there is no PackageManager.
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    versionName = "none";
                    try {
                        PackageInfo packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
                        versionName = packageInfo.versionName + " " + packageInfo.versionCode;
                    } catch (PackageManager.NameNotFoundException ignored) {
                    }
                }
                SharedPreferences.Editor editor5 = SavedDeviceFields.preferences(context).edit();
                editor5.putString("SHARED_SAVED_VERSION_NAME", versionName);
                editor5.apply();
                SharedPreferences.Editor editor6 = SavedDeviceFields.preferences(context).edit();
                editor6.putString("SHARED_SAVED_LIBRARY_NAME", "a-09032026");
                editor6.apply();
                String language = Locale.getDefault().getLanguage();
                SharedPreferences.Editor editor7 = SavedDeviceFields.preferences(context).edit();
                editor7.putString("SHARED_SAVED_LANGUAGE", language);
                editor7.apply();
                SharedPreferences.Editor editor8 = SavedDeviceFields.preferences(context).edit();
                // These four fields are reset to empty strings on each successful registration.
                editor8.putString("SHARED_SAVED_ADID", "");
                editor8.apply();
                SharedPreferences.Editor editor9 = SavedDeviceFields.preferences(context).edit();
                editor9.putString("SHARED_SAVED_REFERRER", "");
                editor9.apply();
                SharedPreferences.Editor editor10 = SavedDeviceFields.preferences(context).edit();
                editor10.putString("SHARED_SAVED_USERAGENT", "");
                editor10.apply();
                SharedPreferences.Editor editor11 = SavedDeviceFields.preferences(context).edit();
                editor11.putString("SHARED_SAVED_EXTERNAL_ID", "");
                editor11.apply();
                ConnectionManager manager = ConnectionManager.getInstance();
                // The flag is set before processPendingRequests runs, so that pass already sees
                // the new registration state.
                manager.registrationPending = true;
                manager.processPendingRequests();
                ConnectionManager.getInstance().queueTask(context);
                ConnectionManager connectionManager = ConnectionManager.getInstance();
                // A SendEventTask is offered to the outbound queue and processed only when
                // getDeviceId returns a non-empty id.
                if (!b_2.getDeviceId(context).isEmpty()) {
                    connectionManager.outboundQueue.offer(new SendEventTask(connectionManager, context.getApplicationContext(), 0));
                    connectionManager.processPendingRequests();
                }
                return;
            }
            Logger2.logDebug("RegisterOnServerHandler", "Could not register device on Server");
            // Reached for any non-null reply without a usable id, including replies for which a
            // domain retry was scheduled above.
            b_2.setDeviceId(context, "");
        }
    }

    @Override
    public final void onFailure2(int statusCode, String response, Throwable throwable) {
        Context context = this.contextRef.get();
        if (context != null) {
            ComposeSlotUtils.logWithPrefix("Could not register device on Server:", response, "RegisterOnServerHandler");
            // When there is a body, ResponseParser.isFinalError decides what happens: true means
            // no retry and the stored id is left unchanged, and false means a counted retry.
            if (response == null) {
                scheduleRetry();
            } else if (!ResponseParser.isFinalError(response)) {
                int attempts = this.retryCount;
                int limit = this.maxRetries;
                // retryCount is incremented after scheduling, so the counted delays run 300, 600,
                // 1200, 2400 and 4800 s. The next non-final failure, with retryCount at 5, passes
                // an empty id to setDeviceId instead of retrying.
                if (attempts < limit) {
                    scheduleRetry();
                    this.retryCount++;
                } else {
                    b_2.setDeviceId(context, "");
                }
            }
        }
    }
}
