/*
 * Holds the activity weakly, so a posted event does not keep it alive; get() may return null once
 * the activity is collected.
 */
package ie.imobile.extremepush.api.model;

import android.app.Activity;

import java.lang.ref.WeakReference;

/**
 * Bus event: the inbox badge of this activity is to be shown again.
 */
public class InboxBadge {
    public final WeakReference<Activity> mActivityHolder;

    public InboxBadge(WeakReference mActivityHolder) {
        this.mActivityHolder = mActivityHolder;
    }
}
