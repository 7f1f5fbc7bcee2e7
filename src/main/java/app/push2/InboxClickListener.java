/*
 * On click, hands the activity, if still alive, to PushManager.openInbox.
 */
package app.push2;

import android.app.Activity;
import android.view.View;

import java.lang.ref.WeakReference;

/**
 * Opens the inbox from the inbox button.
 */
final class InboxClickListener implements View.OnClickListener {
    private final PushManager pushManager;
    private final WeakReference<Activity> activityRef;

    InboxClickListener(PushManager pushManager, WeakReference<Activity> activityRef) {
        this.pushManager = pushManager;
        this.activityRef = activityRef;
    }

    @Override
    public void onClick(View view) {
        // A collected activity reaches openInbox as null; the weak reference keeps this listener
        // from holding the activity alive.
        pushManager.openInbox(activityRef.get());
    }
}
