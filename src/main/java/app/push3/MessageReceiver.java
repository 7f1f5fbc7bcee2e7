/*
 * Handles a reply that carries push messages, parsed by ResponseParser.parseMessage, and sends
 * each message to one of three outcomes. A message whose inapp_native value is "1" is passed over.
 * An in-app message with no text or title is sent as a broadcast limited to this app's package and
 * is also queued on PushManager.eventQueue. Any other message is marked as type "push" and is
 * either shown as a notification or, while the app is in the foreground, handled according to two
 * stored preferences.
 */
package app.push3;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.facebook.imagepipeline.nativecode.b_2;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.ResponseMessage;

import java.lang.ref.WeakReference;

import app.callbacks.BaseCallback;
import app.parse.ResponseParser;
import app.push2.ComposeSlotUtils;
import app.push2.PushManager;
import push.Logger2;
import push.PushNotifier;

public final class MessageReceiver extends BaseCallback {
    /**
     * Held weakly; if the Context has been collected, the whole reply is ignored.
     */
    public final WeakReference<Context> contextRef;

    public MessageReceiver(Context context) {
        super(9);
        this.contextRef = new WeakReference<>(context);
    }

    @Override
    public final void onResponse2(int statusCode, String response) {
        ComposeSlotUtils.logWithPrefix("Received message:", response, "v");
        WeakReference weakReference = this.contextRef;
        ResponseMessage responseMessage = ResponseParser.parseMessage(response, weakReference);
        if (responseMessage != null) {
            Context context = (Context) weakReference.get();
            if (context != null) {
                for (Message item : responseMessage.getMessages()) {
                    // containsKey is checked first so that get does not hand null to the equals
                    // call.
                    if (item.data.containsKey("inapp_native") && item.data.get("inapp_native").equals("1")) {
                        PushManager.instance.getClass();
                    } else {
                        if (item.inapp != null && TextUtils.isEmpty(item.text) && TextUtils.isEmpty(item.title)) {
                            Intent putExtra = new Intent("ie.imobile.extremepush.action_message").putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", item.toString()).putExtra("inapp_message_broadcast", true).setPackage(context.getPackageName());
                            PushManager.eventQueue.add(putExtra);
                            context.sendBroadcast(putExtra);
                            Logger2.logDebug("v", "Local broadcast sent: in-app intent with action_message");
                        } else {
                            PushManager.instance.getClass();
                            item.type = "push";
                            boolean inForeground = b_2.isAppInForeground(context);
                            // In the foreground with SHARED_SHOW_FOREGROUND_NOTIFICATIONS false,
                            // no notification is shown, and the message goes out only as an
                            // immediate-processing broadcast, and only if
                            // SHARED_IMMEDIATE_PUSH_PROCESSING is true. Example: foreground, show
                            // false, immediate false, so the message is neither shown nor
                            // broadcast. In the background both preferences are ignored.
                            if (inForeground && !b_2.getBoolean(context, "SHARED_SHOW_FOREGROUND_NOTIFICATIONS", true)) {
                                boolean immediateProcessing = b_2.isAppInForeground(context) && b_2.getBoolean(context, "SHARED_IMMEDIATE_PUSH_PROCESSING", false);
                                if (immediateProcessing) {
                                    Intent intent2 = new Intent("ie.imobile.extremepush.action_message");
                                    intent2.putExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message", item.toString());
                                    Intent putExtra2 = intent2.putExtra("ie.imobile.extremepush.extras_immediate_processing", true);
                                    putExtra2.setPackage(context.getPackageName());
                                    context.sendBroadcast(putExtra2);
                                    Logger2.logDebug("v", "Local broadcast sent: notification intent with action_message");
                                }
                            } else {
                                // Reached in the background, or in the foreground when foreground
                                // notifications are allowed.
                                PushNotifier.showPushNotification(item, ((Context) weakReference.get()).getApplicationContext());
                                Logger2.logDebug("v", "Local broadcast not sent. Notification generated");
                            }
                        }
                    }
                }
            }
        }
    }
}
