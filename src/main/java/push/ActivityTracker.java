/*
 * Keeps a process-wide list of tracked activities and tells registered ActivityListener objects
 * when the first one arrives. getInstance must be called before any other member, because only it
 * creates the three lists. trackActivity notifies listeners only when the list goes from empty to
 * one entry, then appends the activity.
 */
package push;

import android.app.Activity;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;

/**
 * Tracks activities and notifies the listeners when the first activity is tracked.
 *
 */
public final class ActivityTracker {

    /**
     * All the tracked activities.
     */
    public ArrayList activities;

    public ArrayList stoppedActivities;
    
    
    public ArrayList listeners;

    /**
     * The singleton instance of ActivityTracker
     */
    public static ActivityTracker instance;

    /**
     * Returns a reference to the {@link push.ActivityTracker} singleton instance. If ActivityTracker
     * does not already exist, it will be created.
     * @return A reference to the ActivityTracker instance
     */
    public static ActivityTracker getInstance() {
        // All three lists are created before the instance is published, so an instance returned
        // here never has null lists.
        if (instance == null) {
        	ActivityTracker t = new ActivityTracker();
        	t.activities = new ArrayList();
        	t.stoppedActivities = new ArrayList();
        	t.listeners = new ArrayList();
			instance = t;
		}
        return instance;
    }

    public void addListener(ActivityListener listener) {
        this.listeners.add(listener);
    }

    public void trackActivity(Activity activity) {

        // Listeners fire only while nothing is tracked yet; once one activity is in the list,
        // later calls just append. Nothing in this class removes entries, so this class alone
        // notifies listeners once.
        if (this.activities.isEmpty()) {
            /* Application in foreground */
            if (listeners != null) {
                try {
                    // Iterating a copy lets a listener register more listeners during onResume
                    // without disturbing this loop; null entries are skipped.
                    ArrayList<ActivityListener> listeners = new ArrayList<ActivityListener>(this.listeners);
                    for (ActivityListener listener: listeners) {
                        if (listener != null) {
                            listener.onResume(activity);
                        }
                    }
                } catch (ConcurrentModificationException ignore) {
                }
            }
        }

        this.activities.add(activity);
    }
}
