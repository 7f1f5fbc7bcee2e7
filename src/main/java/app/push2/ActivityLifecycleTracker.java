/*
 * Receives every activity lifecycle callback of the app and drives push, in-app, inbox, session
 * and beacon state from it, all through static fields and singletons on PushManager,
 * ActivityTracker, ConnectionManager, InAppManager, SessionConfig and BeaconController. Each
 * callback first returns early for an excluded activity. The first created activity sets up the
 * connection layer and sets PushManager.logsEnabled, so later creations only track the activity.
 * Pause writes a session record and sets startSessionEnabled, which a following stop reads to mark
 * the app as background. Resume clears that flag, starts a session if none is active, and
 * registers again the bus subscribers that pause removed and the push receiver.
 */
package app.push2;

import app.runtime.BeaconController;

import app.push3.ConnectionManager;
import app.push3.InboxRefreshTask;
import app.push3.SendEventTask;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Pair;
import android.widget.ImageButton;
import android.widget.TextView;

import push.ActivityListener;
import push.ActivityTracker;
import push.BusProvider;
import push.ForegroundMonitor;
import push.InAppManager;
import push.Logger2;
import push.PendingPopup;

import session.SessionConfig;

import com.bumptech.glide.c_2;
import com.facebook.imagepipeline.nativecode.b_2;

import event.Beacon;
import location.GeoLocationManager;
import androidx.core.content.ContextCompat;
import receivers.DeepLinkEventReceiver;

import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.ui.InboxActivity;
import ie.imobile.extremepush.ui.InAppPopup;

import java.lang.ref.WeakReference;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.LinkedList;
import java.util.TreeMap;
import java.util.TreeSet;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Holds no state of its own: every callback works on shared static fields, so the order in which
 * Android delivers the callbacks (created, started, resumed, paused, stopped, destroyed) decides
 * what each one sees.
 */
public final class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    @Override
    public final void onActivityCreated(Activity activity, Bundle bundle) {
        String message = "onActivityCreated\nActivityName\t:\t" + activity.getLocalClassName() + "\ntask\t:\t" + activity.getTaskId();
        // This exclusion check is repeated in every callback: an activity whose simple class name,
        // for example "SplashActivity", is in pendingMessages is only logged and otherwise
        // ignored.
        if ((PushManager.pendingMessages != null) && (PushManager.pendingMessages.contains(activity.getClass().getSimpleName()))) {
            Logger2.logDebug("f", message + "\nThis activity is excluded from XPush");
            return;
        }
        Logger2.logDebug("f", message);
        PushSettings settings = PushManager.pushConfig;
        settings.saveSettings(activity);
        try {
            // getIdentifier returns 0 when the app has no string resource of that name, so the
            // lookup is skipped rather than throwing. The stored sender id, or the fallback one
            // when none is stored, is replaced only when it differs, and it is written to
            // preferences only when b_2.g holds.
            if (activity.getResources().getIdentifier("gcm_defaultSenderId", "string", activity.getPackageName()) != 0) {
                String senderId = activity.getResources().getString(activity.getResources().getIdentifier("gcm_defaultSenderId", "string", activity.getPackageName()));
                if (!senderId.equals(b_2.L(activity, "sender_id", b_2.L(activity, "fallback_sender_id", "")))) {
                    PushManager.deviceToken = senderId;
                    if (b_2.g(activity)) {
                        SharedPreferences.Editor editor = b_2.F(activity).edit();
                        editor.putString("sender_id", senderId);
                        editor.apply();
                    }
                }
            }
        } catch (Exception e) {
            // Any failure in resource or preference access is logged, and creation continues with
            // the steps below.
            Logger2.logDebug("TAG", "Set sender from JSON failed with error " + e.getMessage());
        }
        PushManager pushManager;
        // logsEnabled is set only in the else branch, so this branch is taken for every activity
        // created after the first one while PushManager.instance exists.
        if (PushManager.instance != null && PushManager.logsEnabled) {
            ActivityTracker.getInstance().trackActivity(activity);
            pushManager = PushManager.instance;
        } else {
            // First start: set up the connection layer from the stored settings
            settings.resetSettings(activity);
            // The connection manager is initialized with the stored batching modes, keys and store
            // limits before getInstance is used below to queue the first event.
            ConnectionManager.getInstance().initialize(activity, settings.tagBatchingMode, settings.impBatchingMode, settings.publicKeys, settings.tagStoreLimit, settings.impStoreLimit);
            ConnectionManager connectionManager = ConnectionManager.getInstance();
            // An event is queued and sent only when a device id is already stored. With an empty
            // id nothing is sent here.
            if (!b_2.getDeviceId(activity).isEmpty()) {
                connectionManager.outboundQueue.offer(new SendEventTask(connectionManager, activity.getApplicationContext(), 0));
                connectionManager.processPendingRequests();
            }
            // This caps how many session records onActivityPaused keeps.
            SessionConfig.maxSessions = settings.sessionStoreLimit;
            PushManager.logsEnabled = true;
            ActivityTracker.getInstance().trackActivity(activity);
            // ForegroundMonitor is added as a listener only in this branch, so it receives the
            // onStart, onPause and onStop notifications sent by the other callbacks.
            ActivityTracker.getInstance().addListener(ForegroundMonitor.getInstance());
            // The first activity is the one a tapped notification opens.
            ComposeSlotUtils.putString(activity, "main_activity", activity.getClass().getName());
            pushManager = PushManager.instance;
        }
        PushManager.instance = pushManager;
    }

    @Override
    public final void onActivityDestroyed(Activity activity) {
        String message = "onActivityDestroyed\nActivityName\t:\t" + activity.getLocalClassName() + "\ntask\t:\t" + activity.getTaskId();
        if ((PushManager.pendingMessages != null) && (PushManager.pendingMessages.contains(activity.getClass().getSimpleName()))) {
            Logger2.logDebug("f", message + "\nThis activity is excluded from XPush");
            return;
        }
        Logger2.logDebug("f", message);
        Logger2.logDebug("f", "onDestroy");
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        ArrayList listeners = activityTracker.listeners;
        ArrayList activities = activityTracker.activities;
        // Listeners get onStop only when this removal leaves the activities list empty, that is
        // when the last tracked activity is destroyed.
        activities.remove(activity);
        if ((activities.isEmpty()) && (listeners != null))
            try {
                // Iterating a copy lets a listener change the listener list from inside onStop
                // without disturbing this loop. Null entries are skipped.
                ArrayList listenersCopy = new ArrayList(listeners);
                int size = listenersCopy.size();
                int j = 0;
                while (j < size) {
                    ActivityListener listener = (ActivityListener) listenersCopy.get(j);
                    j++;
                    if (listener != null)
                        listener.onStop();
                }
            } catch (ConcurrentModificationException e) {
            }
    }

    @Override
    public final void onActivityPaused(Activity activity) {
        String message = "onActivityPaused\nActivityName\t:\t" + activity.getLocalClassName() + "\ntask\t:\t" + activity.getTaskId();
        if ((PushManager.pendingMessages != null) && (PushManager.pendingMessages.contains(activity.getClass().getSimpleName()))) {
            Logger2.logDebug("f", message + "\nThis activity is excluded from XPush");
            return;
        }
        Logger2.logDebug("f", message);
        PushManager pushManager = PushManager.instance;
        InAppManager inAppManager = pushManager.inAppQueue;
        Logger2.logDebug("f", "onPause");
        // pushManager is unregistered here and registered again in onActivityResumed, so it only
        // receives bus events between a resume and the next pause.
        BusProvider.getBus().unregister(pushManager);
        if ((b_2.isGcmEnabled(activity)) || (b_2.isInAppEnabled(activity))) {
            // The pausing activity's class name is recorded, and activityRef is cleared so the
            // manager keeps no reference to the activity being paused.
            inAppManager.targetActivityName = activity.getClass().getName();
            inAppManager.showing = false;
            if (inAppManager.activityRef != null)
                inAppManager.activityRef.clear();
            inAppManager.dialog = inAppManager.findDialog(activity);
            if (inAppManager.dialog != null) {
                Logger2.logDebug("j", "pause function called from manager");
                // pendingShow and pendingMessage record whether the popup was on screen at pause
                // and which message it showed. When it was not showing, both showing flags are
                // reset.
                if (InAppPopup.isShowing()) {
                    InAppPopup.showAgain = true;
                } else {
                    InAppPopup.showAgain = false;
                    InAppPopup.showing = false;
                }
                InAppManager.pendingShow = InAppPopup.showAgain;
                if (InAppManager.pendingShow) {
                    inAppManager.pendingMessage = InAppPopup.message;
                }
            }
            BusProvider.getBus().unregister(inAppManager);
        }
        Context applicationContext = activity.getApplicationContext();
        SessionConfig.contextRef = new WeakReference<>(applicationContext);
        TreeMap sessions = SessionConfig.loadSessions(SessionConfig.contextRef);
        // Only the entry with the smallest key, which is the earliest start time, is dropped. With
        // maxSessions 2 and stored keys 100, 200 and 300, key 100 is removed and the current
        // session is added below, leaving three entries.
        if (sessions.size() > SessionConfig.maxSessions) {
            sessions.remove(new TreeSet(sessions.keySet()).first());
        }
        JSONObject session = new JSONObject();
        try {
            // Both values are in seconds. With sessionStart 1,000,000 ms and the clock at
            // 1,095,500 ms, start is 1000 and length is 95.
            session.put("start", SessionConfig.sessionStart / 1000L);
            session.put("length", (System.currentTimeMillis() - SessionConfig.sessionStart) / 1000L);
            session.put("user_id", b_2.getUserId(applicationContext));
            // user_tmp is added only when the current user id is non-empty and differs from the
            // saved one.
            if ((!b_2.getUserId(applicationContext).equals(b_2.getSavedUserId(applicationContext))) && (!b_2.getUserId(applicationContext).equals("")))
                session.put("user_tmp", "1");
        } catch (JSONException e) {
            Logger2.logException("a", e);
        }
        // The key is the start in seconds, and sessionStart changes only when a new session
        // begins. Repeated pauses in one session therefore overwrite the same entry with a longer
        // length instead of adding entries.
        sessions.put(Long.valueOf(SessionConfig.sessionStart / 1000L), session.toString());
        SessionConfig.saveSessions(SessionConfig.contextRef, sessions, null, null, 0);
        // A beacon event of type 2 is queued and flushed at once.
        if (b_2.isBeaconEnabled(activity)) {
            BeaconController beaconController = BeaconController.getInstance();
            ((LinkedList) beaconController.pendingEvents).add(Pair.create(Integer.valueOf(2), new Beacon("", null, null)));
            beaconController.flush();
        }
        // This is skipped in multi-window mode, where a paused activity can stay on screen.
        if (!activity.isInMultiWindowMode())
            b_2.setAppInForeground(activity, false);
        // This flag is read by onActivityStopped to mark the app as background and unregister the
        // receiver, and it is cleared again by onActivityResumed.
        PushManager.startSessionEnabled = true;
    }

    @Override
    public final void onActivityResumed(Activity activity) {
        String message = "onActivityResumed\nActivityName\t:\t" + activity.getLocalClassName() + "\ntask\t:\t" + activity.getTaskId();
        if ((PushManager.pendingMessages != null) && (PushManager.pendingMessages.contains(activity.getClass().getSimpleName()))) {
            Logger2.logDebug("f", message + "\nThis activity is excluded from XPush");
            return;
        }
        Logger2.logDebug("f", message);
        // The stored launch intent is used once. A push payload replaces the activity's intent, so
        // processIntent below sees it, an inbox result goes to handleMockActivityResult, and then
        // the field is cleared.
        if (b_2.launchIntent != null) {
            if (b_2.launchIntent.hasExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message")) {
                activity.setIntent(b_2.launchIntent);
            }
            if (b_2.launchIntent.hasExtra("new_intent_from_inbox")) {
                PushManager.instance.handleMockActivityResult(b_2.launchIntent);
            }
            b_2.launchIntent = null;
        }
        PushManager pushManager = PushManager.instance;
        InAppManager inAppManager = pushManager.inAppQueue;
        Logger2.logDebug("f", "onResume");
        // On API 26 and later, channels are created unless the app uses its own. Which channel is
        // checked depends on the notification-dots setting, and the channels are created only when
        // that channel is missing.
        if (Build.VERSION.SDK_INT >= 26 && !b_2.getBoolean(activity, "SHARED_USING_OWN_NOTIFICATION_CHANNEL", false)) {
            if (b_2.areNotificationDotsEnabled(activity)) {
                if (!c_2.channelExists(activity, "xp_default_channel"))
                    c_2.createChannels(activity);
            } else if (!c_2.channelExists(activity, "xp_nd_channel")) {
                c_2.createChannels(activity);
            }
        }
        if ((b_2.isGcmEnabled(activity)) || (b_2.isInAppEnabled(activity))) {
            // handleResume runs before the manager is registered on the bus again, mirroring the
            // unregister in onActivityPaused.
            inAppManager.handleResume(activity);
            BusProvider.getBus().register(inAppManager);
            // A message held from a handled inbox intent is shown once: it is queued as a popup,
            // or dropped when multiWindowTracking is set, which only clears that flag.
            if (pushManager.handlingMockIntent && pushManager.pendingMessage != null) {
                try {
                    // Re-encode the url parameter of the in-app payload
                    String inapp = new JSONObject(pushManager.pendingMessage.toJson()).getString("inapp");
                    int i = inapp.indexOf("&url=") + 5;
                    // Decoding before encoding keeps an already-encoded value from being encoded
                    // twice: "a%20b" decodes to "a b" and re-encodes to "a+b". Everything after
                    // "&url=" is treated as the url, so it must be the last parameter. A payload
                    // without one is left as it is.
                    if (i >= 5) {
                        String encodedUrl = URLEncoder.encode(URLDecoder.decode(inapp.substring(i), "utf-8"), "utf-8");
                        String encodedInapp = inapp.substring(0, i) + encodedUrl;
                        pushManager.pendingMessage.setInapp(encodedInapp);
                    }
                } catch (Exception e) {
                    Logger2.logDebug("f", e.toString());
                }
                if (!InAppManager.multiWindowTracking) {
                    Message pendingMessage = pushManager.pendingMessage;
                    inAppManager.queue.offer(new PendingPopup(inAppManager, pendingMessage));
                    inAppManager.showNextQueued();
                } else {
                    InAppManager.multiWindowTracking = false;
                }
                // Both fields are cleared so the same message is not handled again on a later
                // resume.
                pushManager.handlingMockIntent = false;
                pushManager.pendingMessage = null;
            }
        }
        // InboxActivity is not stored, so activityRef keeps pointing at the last other resumed
        // activity, which is used below and in onActivityStarted as the context.
        if (!activity.getClass().getName().equals(InboxActivity.class.getName())) {
            pushManager.activityRef = new WeakReference<>(activity);
        }
        BusProvider.getBus().register(pushManager);
        if (pushManager.inboxEnabled && b_2.getBoolean((Context) pushManager.activityRef.get(), "SHARED_INBOX_ENABLED", false)) {
            Context context = (Context) pushManager.activityRef.get();
            // Refresh the inbox when the cached copy is outdated or debugging is on
            boolean outdated = false;
            // Worked example: with an interval of 259200, lastUpdated 1000 and now 260300, 260200
            // < 260300, so the cache is outdated. A lastUpdated later than now also counts as
            // outdated. When b_2.g is false, outdated stays false and only the debug flag can
            // trigger a refresh.
            if (b_2.g(context)) {
                b_2.F(context);
                long lastUpdated = b_2.getLong(context, "SHARED_INBOX_LAST_UPDATED", 0L);
                outdated = b_2.getLong(context, "SHARED_INBOX_INVALIDATION_INTERVAL", 259200L) + lastUpdated < System.currentTimeMillis() / 1000L
                        || lastUpdated > System.currentTimeMillis() / 1000L;
            }
            if (outdated || b_2.getBoolean((Context) pushManager.activityRef.get(), "SHARED_DEBUG_ENABLED", false)) {
                ConnectionManager connectionManager = ConnectionManager.getInstance();
                Context inboxContext = (Context) pushManager.activityRef.get();
                connectionManager.outboundQueue.offer(new InboxRefreshTask(inboxContext));
                connectionManager.processPendingRequests();
            }
        }
        // inboxEnabled and badgeRefreshNeeded are one-shot: each is acted on at most once and then
        // cleared.
        pushManager.inboxEnabled = false;
        if (pushManager.badgeRefreshNeeded)
            pushManager.refreshInbox(activity);
        pushManager.badgeRefreshNeeded = false;
        b_2.setAppInForeground(activity, true);
        b_2.applySettings(activity);
        if ((b_2.isGcmEnabled(activity)) || (b_2.isInAppEnabled(activity))) {
            // The previous receiver is unregistered before a new one is created, so repeated
            // resumes do not stack registrations.
            pushManager.unregisterPushReceiver(activity.getApplicationContext());
            Context applicationContext = activity.getApplicationContext();
            IntentFilter filter = new IntentFilter();
            pushManager.pushReceiver = new DeepLinkEventReceiver(pushManager, 2);
            // Intents queued while no receiver was registered are drained through processIntent
            // before the new receiver is registered.
            while (PushManager.eventQueue.size() > 0) {
                Logger2.logDebug("f", "Processing message queue");
                pushManager.processIntent("ie.imobile.extremepush.action_message", (Intent) PushManager.eventQueue.poll());
            }
            filter.addAction("ie.imobile.extremepush.action_message");
            filter.addAction("ie.imobile.extremepush.register_on_server_please");
            ContextCompat.registerReceiver(applicationContext, pushManager.pushReceiver, filter, 4);
        }
        // Clearing the flag here means a stop that follows a resume with no pause in between
        // leaves the foreground state and the receiver in place.
        PushManager.startSessionEnabled = false;
        Context sessionContext = activity.getApplicationContext();
        // A session starts only when none is active. Stored session records are flushed through
        // saveSessions unless flushing is disabled, and sessionStart is then set for the records
        // written by onActivityPaused.
        if (!SessionConfig.sessionActive) {
            WeakReference<Context> reference = new WeakReference<>(sessionContext);
            SessionConfig.contextRef = reference;
            SessionConfig.sessionActive = true;
            if (!SessionConfig.flushDisabled && reference.get() != null) {
                TreeMap storedSessions = SessionConfig.loadSessions(reference);
                SessionConfig.saveSessions(reference, new TreeMap<>(), storedSessions, null, 1);
            }
            SessionConfig.sessionStart = System.currentTimeMillis();
        }
        if ((b_2.isGcmEnabled(activity)) || (b_2.isInAppEnabled(activity))) {
            // The activity's intent, possibly replaced by the launch intent above, is checked for
            // notification content.
            pushManager.processIntent("is_intent_from_notification", activity.getIntent());
        }
        // The session_start event is sent once per pending request, and the flag is then cleared.
        if (PushManager.startSessionPending) {
            Logger2.logDebug("f", "sessionStart flag true, so sending sessionStart event");
            ConnectionManager connectionManager = ConnectionManager.getInstance();
            connectionManager.outboundQueue.offer(new SendEventTask(connectionManager.appContext, "session_start", ""));
            connectionManager.processPendingRequests();
            PushManager.startSessionPending = false;
        }
        // After a type 3 beacon event is flushed, the controller gets the application context and
        // a new Handler bound to the looper of the calling thread.
        if (b_2.isBeaconEnabled(activity)) {
            BeaconController beaconController = BeaconController.getInstance();
            ((LinkedList) beaconController.pendingEvents).add(Pair.create(Integer.valueOf(3), new Beacon("", null, null)));
            beaconController.flush();
            BeaconController controller = BeaconController.getInstance();
            controller.contextRef = new WeakReference<>(activity.getApplicationContext());
            controller.handler = new Handler();
        }
        try {
            // The extra marks the intent after it has been processed above. A null intent or
            // another failure is only logged.
            activity.getIntent().putExtra("XPushAlreadyUsed", true);
        } catch (Exception e) {
            Logger2.logDebug("f", "Error adding extra to intent");
        }
        // A geolocation start requested earlier is run here, once, and the request flag is cleared
        // first.
        if (GeoLocationManager.startRequested) {
            GeoLocationManager.startRequested = false;
            GeoLocationManager.getInstance();
            GeoLocationManager.start();
        }
        // Encryption keys are generated when either the stored private or the stored public key is
        // missing or empty.
        if (TextUtils.isEmpty(b_2.L(activity.getApplicationContext(), "SHARED_PUSH_PRIVATE", null))
                || TextUtils.isEmpty(b_2.L(activity.getApplicationContext(), "SHARED_PUSH_PUBLIC", null))) {
            pushManager.generateEncryptionKeys();
        }
    }

    @Override
    public final void onActivitySaveInstanceState(Activity activity, Bundle bundle) {
    }

    @Override
    public final void onActivityStarted(Activity activity) {
        String message = "onActivityStarted\nActivityName\t:\t" + activity.getLocalClassName() + "\ntask\t:\t" + activity.getTaskId();
        if ((PushManager.pendingMessages != null) && (PushManager.pendingMessages.contains(activity.getClass().getSimpleName()))) {
            Logger2.logDebug("f", message + "\nThis activity is excluded from XPush");
            return;
        }
        Logger2.logDebug("f", message);
        // The badge view is looked up by a fixed resource id and refreshed on every start.
        TextView badgeView = (TextView) activity.findViewById(2131362484);
        PushManager.instance.updateBadgeView(badgeView);
        ImageButton inboxButton = (ImageButton) activity.findViewById(2131362485);
        PushManager pushManager = PushManager.instance;
        WeakReference<Activity> activityReference = new WeakReference<>(activity);
        int i;
        // Icon resources come from activityRef, the last resumed non-inbox activity, and not from
        // the one now starting. The stored icon name is tried as a drawable, then as a mipmap, and
        // a color resource of the same name tints the button.
        if (inboxButton != null) {
            if (pushManager.activityRef.get() != null) {
                Resources resources = ((Context) pushManager.activityRef.get()).getResources();
                if (b_2.L((Context) pushManager.activityRef.get(), "SHARED_INBOX_ICON", null) != null) {
                    i = resources.getIdentifier(b_2.L((Context) pushManager.activityRef.get(), "SHARED_INBOX_ICON", null), "drawable", ((Context) pushManager.activityRef.get()).getPackageName());
                    if (i == 0)
                        i = resources.getIdentifier(b_2.L((Context) pushManager.activityRef.get(), "SHARED_INBOX_ICON", null), "mipmap", ((Context) pushManager.activityRef.get()).getPackageName());
                    if (i != 0)
                        inboxButton.setImageResource(i);
                    i = resources.getIdentifier(b_2.L((Context) pushManager.activityRef.get(), "SHARED_INBOX_ICON", null), "color", ((Context) pushManager.activityRef.get()).getPackageName());
                    if (i != 0)
                        inboxButton.setColorFilter(resources.getColor(i));
                }
                // The click listener holds the activity only through a weak reference.
                inboxButton.setOnClickListener(new InboxClickListener(pushManager, activityReference));
            }
        }
        // onActivityStarted runs before onActivityResumed and clears b_2.launchIntent, so the resume-side
        // handling only sees an intent set in between. Intents without the push extra go to
        // handleMockActivityResult here.
        if (b_2.launchIntent != null) {
            if (b_2.launchIntent.hasExtra("ie.imobile.extremepush.GCMIntenService.extras_push_message")) {
                activity.setIntent(b_2.launchIntent);
            } else {
                PushManager.instance.handleMockActivityResult(b_2.launchIntent);
            }
            b_2.launchIntent = null;
        }
        Logger2.logDebug("f", "onStart");
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        ArrayList listeners = activityTracker.listeners;
        ArrayList stoppedActivities = activityTracker.stoppedActivities;
        // Listeners get onStart only when the list was empty before this activity is added below.
        if (stoppedActivities.isEmpty()) {
            if (listeners != null) {
                try {
                    ArrayList listenersCopy = new ArrayList(listeners);
                    int size = listenersCopy.size();
                    i = 0;
                    while (i < size) {
                        ActivityListener listener = (ActivityListener) listenersCopy.get(i);
                        i++;
                        if (listener != null)
                            listener.onStart(activity);
                    }
                } catch (ConcurrentModificationException e) {
                }
            }
        }
        // Every started activity is added, so the list empties, and listeners see onPause, only
        // once the last started activity stops. Listeners see onStart once per transition from
        // empty.
        stoppedActivities.add(activity);
        WeakReference<Activity> taskReference = new WeakReference<>(activity);
        // A new background task is started for each start while PushManager.instance exists.
        // Failures to execute it are only logged.
        if (PushManager.instance != null) {
            AsyncTask task = new ActivityStartTask(taskReference);
            try {
                task.execute(new Void[0]);
            } catch (Exception e) {
                Logger2.logDebug("f", "Error executing task: " + e.getMessage());
            }
        }
    }

    @Override
    public final void onActivityStopped(Activity activity) {
        String message = "onActivityStopped\nActivityName\t:\t" + activity.getLocalClassName() + "\ntask\t:\t" + activity.getTaskId();
        if ((PushManager.pendingMessages != null) && (PushManager.pendingMessages.contains(activity.getClass().getSimpleName()))) {
            Logger2.logDebug("f", message + "\nThis activity is excluded from XPush");
            return;
        }
        Logger2.logDebug("f", message);
        PushManager pushManager = PushManager.instance;
        Logger2.logDebug("f", "onStop");
        ActivityTracker activityTracker = ActivityTracker.getInstance();
        ArrayList listeners = activityTracker.listeners;
        ArrayList stoppedActivities = activityTracker.stoppedActivities;
        // Removing the activity and checking for empty here is the counterpart of the add in
        // onActivityStarted.
        stoppedActivities.remove(activity);
        if ((stoppedActivities.isEmpty()) && (listeners != null))
            try {
                ArrayList listenersCopy = new ArrayList(listeners);
                int size = listenersCopy.size();
                int i = 0;
                while (i < size) {
                    ActivityListener listener = (ActivityListener) listenersCopy.get(i);
                    i++;
                    if (listener != null)
                        listener.onPause();
                }
            } catch (ConcurrentModificationException e) {
            }
        // This is true only when a pause came with no resume since, so the app is marked as
        // background and the push receiver registered on resume is removed.
        if (PushManager.startSessionEnabled) {
            b_2.setAppInForeground(activity, false);
            pushManager.unregisterPushReceiver(activity.getApplicationContext());
        }
        PushManager.startSessionEnabled = false;
        if ((b_2.isGcmEnabled(activity)) || (b_2.isInAppEnabled(activity))) {
            InAppManager inAppManager = pushManager.inAppQueue;
            ArrayList dialogs = inAppManager.dialogs;
            int size = dialogs.size();
            Pair pair = null;
            // The first dialog entry whose weakly held activity equals the stopped one is removed.
            // An entry whose activity was already collected yields null and never matches.
            for (int i = 0; i < size; i++) {
                Pair candidate = (Pair) dialogs.get(i);
                Activity dialogActivity = (Activity) ((WeakReference) candidate.first).get();
                Logger2.logDebug(InAppManager.class.getSimpleName(), activity.getClass().getName());
                if (activity.equals(dialogActivity)) {
                    pair = candidate;
                    break;
                }
            }
            if (pair != null) {
                inAppManager.dialogs.remove(pair);
            }
            InAppPopup dialog = inAppManager.dialog;
            // The current dialog is dismissed and cleared on every stop that reaches this point,
            // whichever activity it belongs to.
            if (dialog != null) {
                Logger2.logDebug("j", "dismiss function called from manager");
                dialog.window.dismiss();
                inAppManager.dialog = null;
                InAppPopup.dismissCurrent();
            }
        }
    }
}
