/*
 * Handles the reply to a message request and decides, message by message, how each is delivered.
 * Messages whose inapp_native is "1" are skipped. In-app messages without text or title are
 * broadcast to the app's own package and recorded in PushManager.eventQueue. The rest are marked
 * "push" and either shown as a notification or broadcast for immediate processing, depending on
 * foreground state and two saved settings. Both the reply and the failure path reset
 * ForegroundMonitor's shownOnce flag.
 */
package app.push3;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import app.callbacks.BaseCallback;
import app.push2.PushManager;
import app.parse.ResponseParser;

import com.facebook.imagepipeline.nativecode.b_2;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.ResponseMessage;

import java.lang.ref.WeakReference;

import push.ForegroundMonitor;
import push.Logger2;
import push.PushNotifier;

public final class PushMessageHandler extends BaseCallback {

    public static final String TAG;

    static {
        TAG = MessageReceiver.class.getSimpleName();
    }

    /**
     * Must be set before onResponse runs, since it is passed to the parser and read without a null
     * check.
     */
    public WeakReference context;

    public PushMessageHandler(int kind) {
        super(kind);
    }

    @Override
    public final void onResponse(int statusCode, String content) {
        Logger2.logDebug(TAG, "Received message:" + content);
        ForegroundMonitor.getInstance().shownOnce = false;
        ResponseMessage respMsg = ResponseParser.parseMessage(content, context);
        // A null parse result means nothing is delivered.
        if (respMsg != null) {

            Context ctx = (Context) context.get();
            if (ctx == null) {
                return;
            }

            java.util.Iterator iterator = respMsg.getMessages().iterator();
            do {
                if (!iterator.hasNext()) {
                    break;
                }
                Message next = (Message) iterator.next();
                // Only the exact string "1" skips a message; any other value goes on to the next
                // checks.
                if (next.data.containsKey("inapp_native") && ((String) next.data.get("inapp_native")).equals("1")) {
                    continue;
                } else if (next.inapp != null && TextUtils.isEmpty(next.text) && TextUtils.isEmpty(next.title)) {
                    Intent intentSend = (new Intent("ie.imobile.extremepush.action_message"))
                            .putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", next.toString())
                            .putExtra("inapp_message_broadcast", true)
                            .setPackage(ctx.getPackageName());
                    PushManager.eventQueue.add(intentSend);
                    ctx.sendBroadcast(intentSend);
                    String msgSent = "Local broadcast sent: in-app intent with action_message";
                    Logger2.logDebug(TAG, msgSent);

                } else {
                    next.type = "push";

                    // Example: in the foreground with SHARED_SHOW_FOREGROUND_NOTIFICATIONS false
                    // and SHARED_IMMEDIATE_PUSH_PROCESSING true, the broadcast is sent; with the
                    // second setting false, nothing is delivered. Out of the foreground, or with
                    // foreground notifications left at their default of true, a notification is
                    // shown.
                    if (b_2.isAppInForeground(ctx)
                            && !b_2.getBoolean(ctx, "SHARED_SHOW_FOREGROUND_NOTIFICATIONS", true)) {
                        if (b_2.isAppInForeground(ctx)
                                && b_2.getBoolean(ctx, "SHARED_IMMEDIATE_PUSH_PROCESSING", false)) {
                            Intent intentMessage = (new Intent("ie.imobile.extremepush.action_message"))
                                    .putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", next.toString())
                                    .putExtra("ie.imobile.extremepush.extras_immediate_processing", true)
                                    .setPackage(ctx.getPackageName());
                            ctx.sendBroadcast(intentMessage);
                            String msgSent2 = "Local broadcast sent: notification intent with action_message";
                            Logger2.logDebug(TAG, msgSent2);
                        }
                    } else {
                        PushNotifier.showPushNotification(next, ((Context) context.get()).getApplicationContext());
                        Logger2.logDebug(TAG, "Local broadcast not sent. Notification generated");
                    }
                }
            } while (true);
        }

    }

    @Override
    public final void onFailure(int statusCode, String content, Throwable throwable) {
        ForegroundMonitor.getInstance().shownOnce = false;
        // Unlike the reply path, a failure also schedules a ForegroundMonitor timeout.
        ForegroundMonitor.getInstance().scheduleTimeout(5);
    }
}
