/*
 * Handles the reply to a device update request. On a reply with content, it copies each entry of
 * pendingFields into its own saved preference and passes the reply to
 * SendEventTask.handleResponse. It then clears ConnectionManager's processing flag and releases
 * the next staged request. A null reply or a failure also releases the queue and, while retryCount
 * is below maxRetries, reposts retryTask on handler with exponential backoff. contextRef,
 * pendingFields, baseDelay, handler and retryTask must hold values before a reply arrives, since
 * each is read without a null check.
 */
package app.push3;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import app.push2.ComposeSlotUtils;
import app.parse.ResponseParser;
import app.retry.RetryRunnable;

import com.facebook.imagepipeline.nativecode.b_2;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

import push.Logger2;

public final class DeviceUpdateHandler implements ResponseCallback {

    /**
     * Weak, so a collected context makes onResponse2 return early and makes onFailure2 skip its
     * retry.
     */
    public WeakReference contextRef;
    public int retryCount;
    public int maxRetries;
    public Long baseDelay;
    public push.Permissions deviceUpdateConfig;
    public HashMap pendingFields;
    public RetryRunnable retryTask;
    public Handler handler;

    // Exponential backoff: baseDelay * 2^retryCount
    public final void scheduleRetry() {
        // Example: baseDelay 2000 with retryCount 0, 1 and 2 gives delays of 2000, 4000 and 8000
        // ms, logged as 2, 4 and 8 seconds. Callers raise retryCount only after this, so the first
        // retry waits baseDelay itself.
        long delay = (long) (baseDelay * Math.pow(2.0D, retryCount));
        Logger2.logDebug("DeviceUpdateHandler", "Delayed registration on : " + delay / 1000L + " seconds.");
        Handler handler = this.handler;
        RetryRunnable task = retryTask;
        handler.postDelayed(task, (long) (baseDelay * Math.pow(2.0D, retryCount)));
    }

    @Override
    public final void onResponse2(int statusCode, String response) {
        Context context = (Context) contextRef.get();
        // With the context gone, nothing is saved, no retry is scheduled and the queue is not
        // released.
        if (context == null) {
            return;
        } else if (response == null) {
            // As onFailure2: the next request is released and the retries are counted.
            ConnectionManager.getInstance().processing = false;
            ConnectionManager.getInstance().processNextRequest();
            // retryCount is checked before scheduling and raised after it, so maxRetries 3 allows
            // at most three retries across null replies and failures together.
            if (retryCount < maxRetries) {
                scheduleRetry();
                retryCount = 1 + retryCount;
            }
            return;
        } else {
            Logger2.logDebug("DeviceUpdateHandler", "Catch on device update response:" + response);
            // Every key in pendingFields is checked; keys with no case are ignored, and each
            // stored value is cast to String.
            Iterator keyIterator = pendingFields.keySet().iterator();
            String key;
            do {
                if (!keyIterator.hasNext()) {
                    break;
                }
                key = (String) keyIterator.next();
                switch (key) {

                    case "country":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_GEOCODE", (String) pendingFields.get(key));
                        break;
                    case "carrier_name":
                        com.bumptech.glide.SavedDeviceFields.saveCarrierName(context, (String) pendingFields.get(key));
                        break;
                    case "external_id":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_EXTERNAL_ID", (String) pendingFields.get(key));
                        break;
                    // Unlike the other keys, this one is written through SavedDeviceFields' own
                    // preferences editor, and apply writes it asynchronously.
                    case "xp_device_id": {
                        String deviceId = (String) pendingFields.get(key);
                        SharedPreferences.Editor editor = com.bumptech.glide.SavedDeviceFields.preferences(context).edit();
                        editor.putString("SHARED_SAVED_DEVICE_ID", deviceId);
                        editor.apply();
                        break;
                    }
                    case "device_os":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_DEVICE_OS", (String) pendingFields.get(key));
                        break;
                    case "bundle_version":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_VERSION_NAME", (String) pendingFields.get(key));
                        break;
                    case "name":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_ANDROID_NAME", (String) pendingFields.get(key));
                        break;
                    case "auth_token":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_AUTH_TOKEN", (String) pendingFields.get(key));
                        break;
                    // device_adid and, further down, referrer are saved only when
                    // SHARED_ATTRIBUTIONS_ENABLED is true, which defaults to false when unset.
                    case "device_adid":
                        if (b_2.getBoolean(context, "SHARED_ATTRIBUTIONS_ENABLED", false)) {
                            ComposeSlotUtils.saveString(context, "SHARED_SAVED_ADID", (String) pendingFields.get(key));
                        }
                        break;
                    case "token":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_TOKEN", (String) pendingFields.get(key));
                        break;
                    case "timezone":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_TIME_ZONE", (String) pendingFields.get(key));
                        break;
                    case "device_id":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_ANDROID_ID", (String) pendingFields.get(key));
                        break;
                    case "lib_version":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_LIBRARY_NAME", (String) pendingFields.get(key));
                        break;
                    case "push_keys":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_RSA_PUBLIC_KEY", (String) pendingFields.get(key));
                        break;
                    case "push_sender_id":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_SENDER_ID", (String) pendingFields.get(key));
                        break;
                    case "subscription":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_SUBSCRIPTION_STATUS", (String) pendingFields.get(key));
                        break;
                    case "user_agent":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_USERAGENT", (String) pendingFields.get(key));
                        break;
                    case "referrer":
                        if (b_2.getBoolean(context, "SHARED_ATTRIBUTIONS_ENABLED", false)) {
                            ComposeSlotUtils.saveString(context, "SHARED_SAVED_REFERRER", (String) pendingFields.get(key));
                        }
                        break;
                    case "language":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_LANGUAGE", (String) pendingFields.get(key));
                        break;
                    case "user_id":
                        ComposeSlotUtils.saveString(context, "SHARED_SAVED_USER_ID", (String) pendingFields.get(key));
                        break;
                    default:
                        break;
                }
            } while (true);
        }
        // The queue is released only after the fields are saved and the reply is handled, so the
        // next staged request starts once this one is fully done.
        SendEventTask.handleResponse(context, response);
        ConnectionManager.getInstance().processing = false;
        ConnectionManager.getInstance().processNextRequest();
    }

    /**
     * Releases the queue first, even when the context is gone, so a failed request does not hold
     * up the rest.
     */
    @Override
    public final void onFailure2(int statusCode, String response, Throwable exception) {
        ConnectionManager.getInstance().processing = false;
        ConnectionManager.getInstance().processNextRequest();
        if ((Context) contextRef.get() != null) {
            if (exception != null) {
                StringBuilder msg = new StringBuilder("Error on device update: ");
                msg.append(response);
                msg.append(";\n");
                msg.append(exception.getMessage());
                Logger2.logDebug("DeviceUpdateHandler", msg.toString());
            }
            // Retries only for a non-blank reply with a status other than 401 while under
            // maxRetries. Example: status 500 with a body and retryCount 1 waits 2 × baseDelay; a
            // 401 or a blank body ends the attempts.
            if (!ResponseParser.isBlank(response) && statusCode != 401) {
                if (retryCount < maxRetries) {
                    scheduleRetry();
                    retryCount = 1 + retryCount;
                    return;
                }
            }
        }
    }
}
