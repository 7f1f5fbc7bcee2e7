/*
 * Builds the device's own requests by kind. Kinds 0 and 1 post an empty body to /messages, kind 2
 * posts the changed device fields to /device/update, and kind 3, which the event constructor sets,
 * posts event and value to /event. body must run before callback, because callback gives kind 2's
 * reply handler the pending map that body fills. JsonTask.run keeps that order by evaluating its
 * arguments left to right.
 */
package app.push3;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import app.retry.RetryRunnable;

import com.bumptech.glide.SavedDeviceFields;
import com.facebook.imagepipeline.nativecode.b_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;

import org.json.JSONException;
import org.json.JSONObject;

import push.Logger2;

/**
 * The device's own requests. Kind 2 is a device update carrying only the fields that changed since
 * the server last acknowledged them. Kinds 0 and 1 fetch the messages waiting for the device: 0 at
 * the start of a registered device, 1 when the app comes back to the foreground. The
 * (context, event, value) form sends an event such as session_start.
 */
public final class SendEventTask extends JsonTask {
    /** Each sent field and the key its acknowledged value is kept under. */
    private static final String[][] FIELDS = {
            {"country", "SHARED_SAVED_GEOCODE"}, {"carrier_name", "SHARED_SAVED_CARRIER_NAME"},
            {"external_id", "SHARED_SAVED_EXTERNAL_ID"}, {"xp_device_id", "SHARED_SAVED_DEVICE_ID"},
            {"device_os", "SHARED_SAVED_DEVICE_OS"}, {"bundle_version", "SHARED_SAVED_VERSION_NAME"},
            {"name", "SHARED_SAVED_ANDROID_NAME"}, {"auth_token", "SHARED_SAVED_AUTH_TOKEN"},
            {"token", "SHARED_SAVED_TOKEN"}, {"timezone", "SHARED_SAVED_TIME_ZONE"},
            {"device_id", "SHARED_SAVED_ANDROID_ID"}, {"lib_version", "SHARED_SAVED_LIBRARY_NAME"},
            {"push_keys", "SHARED_SAVED_RSA_PUBLIC_KEY"}, {"push_sender_id", "SHARED_SAVED_SENDER_ID"},
            {"subscription", "SHARED_SAVED_SUBSCRIPTION_STATUS"}, {"language", "SHARED_SAVED_LANGUAGE"},
            {"user_id", "SHARED_SAVED_USER_ID"}};

    public final ConnectionManager manager;
    /**
     * 0 or 1 fetch messages, 2 updates the device and 3 sends an event. Any other value posts an
     * empty body to /event.
     */
    public final int kind;
    public final String event;
    public final String value;
    /** The fields a device update sends, kept for its reply handler. */
    private HashMap<String, String> pending;

    public SendEventTask(ConnectionManager manager, Context context, int kind) {
        super(context);
        this.manager = manager;
        this.kind = kind;
        this.event = null;
        this.value = null;
    }

    public SendEventTask(Context context, String event, String value) {
        super(context);
        this.manager = ConnectionManager.getInstance();
        // This form always uses kind 3 and takes the manager from ConnectionManager.getInstance
        // instead of a parameter.
        this.kind = 3;
        this.event = event;
        this.value = value;
    }

    @Override
    protected String path() {
        switch (kind) {
            case 0:
            case 1:
                return "/messages";
            case 2:
                return "/device/update";
            default:
                return "/event";
        }
    }

    @Override
    protected JSONObject body() throws JSONException {
        JSONObject body = new JSONObject();
        if (kind == 2) {
            // Kept in a field because callback reads it; if callback ran first, the update handler
            // would get null.
            pending = changedFields();
            for (Map.Entry<String, String> field : pending.entrySet()) {
                body.put(field.getKey(), field.getValue());
            }
        } else if (kind == 3) {
            // A null event or value is dropped from the body, since put removes the key for null.
            body.put("event", event).put("value", value);
        }
        return body;
    }

    @Override
    protected ResponseCallback callback() {
        switch (kind) {
            case 0:
                return new MessageReceiver(context);
            case 1:
                // The foreground fetch's handler reaches the context only through a weak
                // reference.
                app.push3.PushMessageHandler handler = new app.push3.PushMessageHandler(1);
                handler.context = new WeakReference<>(context);
                return handler;
            case 2:
                DeviceUpdateHandler update = new DeviceUpdateHandler();
                update.contextRef = new WeakReference<>(context);
                update.pendingFields = pending;
                // A device update's handler is given baseDelay 30000 ms, maxRetries 5, a
                // main-looper Handler and a RetryRunnable. That runnable passes the context to
                // ConnectionManager.queueTask when run.
                update.baseDelay = 30000L;
                update.maxRetries = 5;
                update.handler = new Handler(Looper.getMainLooper());
                update.retryTask = new RetryRunnable(context);
                return update;
            default:
                return super.callback();
        }
    }

    /** The current value of each field that differs from the one the server acknowledged. */
    public HashMap<String, String> changedFields() {
        // A field whose live value is null is never sent, so a value that has gone away is not
        // reported as a change.
        HashMap<String, String> changed = new HashMap<>();
        for (String[] field : FIELDS) {
            String current = current(field[0]);
            // The live value is compared with the stored value under the field's SHARED_SAVED key,
            // read with null as fallback, so every non-null field counts as changed the first
            // time. Example: language "en" against a stored "en" is skipped; against a stored "de"
            // it is sent.
            if (current != null && !current.equals(SavedDeviceFields.preferences(context).getString(field[1], null))) {
                changed.put(field[0], current);
            }
        }
        return changed;
    }

    /**
     * Any name without its own case, which in FIELDS is only user_id, falls to b_2.getUserId.
     */
    private String current(String field) {
        switch (field) {
            case "country":
                return b_2.L(context, "current device latitude", null);
            case "carrier_name":
                TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                // With no telephony service the carrier is null and so is not sent.
                return telephony == null ? null : telephony.getSimOperatorName();
            case "external_id":
                return b_2.L(context, "SHARED_EXTERNAL_ID", null);
            case "xp_device_id":
                return b_2.getDeviceId(context);
            case "device_os":
                return Build.VERSION.RELEASE;
            case "bundle_version":
                try {
                    PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
                    // Name and code are joined by a space: versionName 1.4 with versionCode 12
                    // gives "1.4 12".
                    return info.versionName + " " + info.versionCode;
                } catch (PackageManager.NameNotFoundException e) {
                    // An unknown package gives the literal "none", which is then compared like any
                    // other value.
                    return "none";
                }
            case "name":
                return Build.BRAND;
            case "auth_token":
                return b_2.L(context, "SHARED_PROPERTY_DEVICE_KEY", null);
            case "token":
                return b_2.L(context, "registration_iid", null);
            case "timezone":
                // Backslashes are stripped from the zone id; an id such as Europe/Paris has none
                // and stays as it is.
                return TimeZone.getDefault().getID().replace("\\", "");
            case "device_id":
                return Settings.Secure.getString(context.getContentResolver(), "android_id");
            case "lib_version":
                return "a-09032026";
            case "push_keys":
                return b_2.L(context, "SHARED_PUSH_PUBLIC", null);
            case "push_sender_id":
                return b_2.L(context, "sender_id", null);
            case "subscription":
                return b_2.L(context, "SHARED_SUBSCRIPTION_STATUS", null);
            case "language":
                return Locale.getDefault().getLanguage();
            default:
                return b_2.getUserId(context);
        }
    }

    /**
     * What every reply is checked for: an error the server names is logged.
     */
    public static void handleResponse(Context context, String response) {
        // A null context, or a null or empty response, is ignored.
        if (context == null || TextUtils.isEmpty(response)) {
            return;
        }
        try {
            JSONObject reply = new JSONObject(response);
            // A reply without a code counts as 200. Only a code that is present and not 200 is
            // logged, with the error text, which is empty when absent.
            if (reply.optInt("code", 200) != 200) {
                Logger2.logError("SendEventTask", "Server error " + reply.optInt("code") + ": " + reply.optString("error"));
            }
        } catch (JSONException e) {
            // A reply that is not JSON is logged at debug level and otherwise ignored.
            Logger2.logDebug("SendEventTask", "Reply is not JSON: " + response);
        }
    }
}
