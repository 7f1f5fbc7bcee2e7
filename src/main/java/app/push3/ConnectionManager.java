/*
 * Queues API requests and runs them on a dedicated "apiHandlerThread" worker, and also performs
 * SDK start-up. enqueueRequest and the item batches put tasks straight into outboundQueue.
 * queueTask stages work in pendingRequests, which processNextRequest moves across one task at a
 * time, setting processing until a response handler clears it and calls processNextRequest again.
 * Every path ends in processPendingRequests, which posts processTask to the worker's looper.
 * initialize must run first so that appContext and both item sinks exist.
 */
package app.push3;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import app.queue.QueueRunnable;
import app.work.WorkSpecUtils;
import androidx.work.ExistingPeriodicWorkPolicy;
import androidx.work.PeriodicWorkRequest;
import androidx.work.WorkManager;

import com.facebook.imagepipeline.nativecode.b_2;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;

import ie.imobile.extremepush.util.TokenWorkManager;

import java.util.ArrayDeque;
import java.util.Set;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import push.Logger2;

public final class ConnectionManager {
    public static ConnectionManager instance;
    public final HandlerThread workerThread;
    public final LinkedBlockingQueue outboundQueue;
    public final QueueRunnable processTask;
    public final ArrayDeque pendingRequests;
    public boolean registrationPending = true;
    /**
     * True while a staged request is in flight; queueTask starts the next one only when this is
     * false.
     */
    public boolean processing = false;
    public Context appContext;
    public ItemSink tagSink;
    public ItemSink impressionSink;

    public ConnectionManager() {
        pendingRequests = new ArrayDeque();
        outboundQueue = new LinkedBlockingQueue();
        processTask = new QueueRunnable(this, 12);
        workerThread = new HandlerThread("apiHandlerThread");
        workerThread.start();
    }

    public static ConnectionManager getInstance() {
        if (instance == null) {
            instance = new ConnectionManager();
        }
        return instance;
    }

    /**
     * Returns the stored id only when the stored version code equals the installed one, otherwise
     * "". Example: stored 41 and installed 42 records 42 when b_2.g allows it and returns "", so a
     * later call on the same install can match. If the package lookup fails, the current code
     * stays Integer.MIN_VALUE and is compared and stored like any other code.
     */
    public static String getValidRegistrationId(Context context) {
        final String storedIid = b_2.L(context, "registration_iid", "");
        if (storedIid.isEmpty()) {
            Logger2.logDebug("ConnectionManager", "Registration not found.");
            return "";
        }

        final int storedVersionCode =
                b_2.getInt(context, 30, "SHARED_PROPERTY_APP_VERSION");

        int currentAppVersionCode = Integer.MIN_VALUE;
        try {
            final PackageManager pm = context.getPackageManager();
            final PackageInfo info = pm.getPackageInfo(context.getPackageName(), 0);
            currentAppVersionCode = info.versionCode;
        } catch (final PackageManager.NameNotFoundException e) {
            Logger2.logExceptionMessage("ConnectionManager", "Could not get package name", e);
        }
        // A stored registration is only valid for the app version that created it
        if (storedVersionCode != currentAppVersionCode) {
            if (b_2.g(context)) {
                final SharedPreferences preferences = b_2.F(context);
                final SharedPreferences.Editor editor = preferences.edit();
                editor.putInt("SHARED_PROPERTY_APP_VERSION", currentAppVersionCode);
                editor.apply();
            }
            Logger2.logDebug("ConnectionManager", "App version changed.");
            return "";
        }
        return storedIid;
    }

    /**
     * The task bypasses pendingRequests and the processing flag, and a run of processTask is
     * posted at once.
     */
    public final void enqueueRequest(Context context, String id,
                                     String button, Integer open, Integer dismissed, boolean inbox) {
        RequestTask taskItem = new RequestTask(context, id, button, open, dismissed, inbox);
        outboundQueue.offer(taskItem);
        processPendingRequests();
    }

    /**
     * Does nothing for a null context, and any exception is only logged, so a failure part-way
     * keeps the fields set before it.
     */
    public final void initialize(Context context, int tagBatchingMode, int impBatchingMode, Set publicKeys, int tagStoreLimit, int impStoreLimit) {
        if (context != null) {
            try {
                appContext = context.getApplicationContext();
                tagSink = WorkSpecUtils.createPrimary(this, tagBatchingMode, tagStoreLimit);
                impressionSink = WorkSpecUtils.createSecondary(this, impBatchingMode, impStoreLimit);
                String validRegistrationId = getValidRegistrationId(appContext);
                Disposable.configure(context, publicKeys);
                Logger2.logDebug("ConnectionManager", "GCM id:" + validRegistrationId);
                // A Firebase token is requested only when no usable stored id exists and
                // b_2.isGcmEnabled agrees; its completion goes to a TaggedHolder.
                if (validRegistrationId.isEmpty() && b_2.isGcmEnabled(appContext)) {
                    FirebaseApp.initializeApp(appContext);
                    FirebaseMessaging.getInstance().getToken().addOnCompleteListener(new app.handlers.TaggedHolder(appContext, 9));
                }
                PeriodicWorkRequest build = new PeriodicWorkRequest.Builder(TokenWorkManager.class, 28L, TimeUnit.DAYS).build();
                // KEEP leaves an already scheduled "XP_TOKEN_WORKER" in place, so repeated
                // initialize calls do not restart the 28-day period.
                WorkManager.getInstance(context).enqueueUniquePeriodicWork("XP_TOKEN_WORKER", ExistingPeriodicWorkPolicy.KEEP, build);
                if (b_2.getDeviceId(context).isEmpty()) {
                    registrationPending = false;
                    processPendingRequests();
                    // Looper.prepare throws if the thread already has a looper, hence the check
                    // before Disposable.attach runs.
                    if (Looper.myLooper() == null) {
                        Looper.myLooper();
                        Looper.prepare();
                    }
                    Disposable.attach(appContext, new app.media.MultiDispatcher(appContext, new RegisterOnServerHandler(appContext)));
                }
            } catch (Exception e) {
                Logger2.logDebug("ConnectionManager", "Init failed with error " + e.getMessage());
            }
        }
    }

    /**
     * Moves one staged request into outboundQueue and posts a run; with nothing staged, processing
     * is left as it is.
     */
    public final void processNextRequest() {
        try {
            if (pendingRequests.size() > 0) {
                if (outboundQueue != null) {
                    processing = true;
                    outboundQueue.offer(pendingRequests.poll());
                }
                processPendingRequests();
            }
        } catch (NullPointerException e) {
            Logger2.logDebug("ConnectionManager", "process update queue null");
            processing = false;
        }
    }

    public final void processPendingRequests() {

        // HandlerThread.getLooper returns null once the thread has ended, and then nothing is
        // posted.
        if (workerThread.getLooper() == null) {
            Logger2.logDebug("ConnectionManager", "processPendingRequests - Looper null");
            return;
        }
        new android.os.Handler(workerThread.getLooper()).post(processTask);
    }

    /**
     * Staged only with a context and a non-empty device id; it starts at once only when it is the
     * sole staged task and nothing is in flight, and otherwise waits for a response handler to
     * call processNextRequest.
     */
    public final void queueTask(Context context) {
        if (context == null || b_2.getDeviceId(context).isEmpty()) {
            return;
        }
        pendingRequests.offer(new SendEventTask(this, context.getApplicationContext(), 2));
        if (pendingRequests.size() == 1 && !processing) {
            processNextRequest();
        }
    }
}
