/*
 * Handles a broadcast for an owner whose class depends on kind. The register-on-server action is
 * checked first and handled the same for every kind, by attaching a MultiDispatcher over a
 * RegisterOnServerHandler. Otherwise kind 2 casts owner to PushManager, removes the intent from
 * its event queue and processes it as a message. Kind 1 casts owner to MelriDexModule and posts
 * the deepLink extra only once appLoaded is set; at other times the broadcast has no effect here.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import app.media.MultiDispatcher;
import app.push2.PushManager;
import app.push3.Disposable;
import app.push3.RegisterOnServerHandler;
import com.melridex.MelriDexModule;

/**
 * Kind 2: the SDK's own broadcasts (a message to handle, a request to register again), for the
 * PushManager it was made with. Kind 1: the deep links broadcast to the React Native module, sent
 * on to JavaScript once the app is ready for them; until then a link waits on the main activity's
 * intent, where appReadyToHandleDeepLinks finds it.
 */
public class DeepLinkEventReceiver extends BroadcastReceiver {
    public final Object owner;
    public final int kind;

    public DeepLinkEventReceiver(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if ("ie.imobile.extremepush.register_on_server_please".equals(intent.getAction())) {
            Disposable.attach(context, new MultiDispatcher(context, new RegisterOnServerHandler(context)));
        } else if (kind == 2) {
            PushManager.eventQueue.remove(intent);
            ((PushManager) owner).processIntent("ie.imobile.extremepush.action_message", intent);
        } else if (kind == 1 && ((MelriDexModule) owner).appLoaded) {
            ((MelriDexModule) owner).postDeepLinkEvent(intent.getStringExtra("deepLink"), 0);
        }
    }
}
