/*
 * In the background, builds a SendEventTask of kind 2 only to ask for its changed fields, and
 * queues a ConnectionManager task for the app context when any are found.
 */
package app.push2;

import android.app.Activity;
import android.os.AsyncTask;

import app.push3.ConnectionManager;

import java.lang.ref.WeakReference;

/**
 * Work on each activity start, off the main thread: sends a device update when a field changed.
 */
final class ActivityStartTask extends AsyncTask<Void, Void, Void> {
    private final WeakReference<Activity> activityRef;

    ActivityStartTask(WeakReference<Activity> activityRef) {
        this.activityRef = activityRef;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The weak reference is cleared once the activity is collected; then nothing is checked or
        // queued.
        Activity activity = activityRef.get();
        if (activity != null && !new app.push3.SendEventTask(ConnectionManager.getInstance(), activity, 2).changedFields().isEmpty()) {
            ConnectionManager.getInstance().queueTask(activity.getApplicationContext());
        }
        return null;
    }
}
