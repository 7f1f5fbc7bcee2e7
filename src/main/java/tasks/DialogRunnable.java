/*
 * Re-shows the current in-app popup. It acts only when the manager's activity reference still
 * yields an activity and a message is set and showing. It then dismisses the popup and calls
 * setupShow for that activity with the message and true.
 */
package tasks;

import android.app.Activity;

import ie.imobile.extremepush.ui.InAppPopup;

import push.InAppManager;

/**
 * Lays the shown in-app message out again after a configuration change.
 */
public final class DialogRunnable implements Runnable {
    public final InAppManager manager;
    public final int kind;

    public DialogRunnable(InAppManager manager, int kind) {
        this.manager = manager;
        this.kind = kind;
    }

    @Override
    public void run() {
        // The reference's result is cast to Activity, so a non-null non-Activity throws
        // ClassCastException, and null skips the re-show.
        Activity activity = (Activity) manager.activityRef.get();
        if (activity != null && InAppPopup.message != null && InAppPopup.isShowing()) {
            InAppPopup.dismissCurrent();
            manager.setupShow(activity, InAppPopup.message, true);
        }
    }
}
