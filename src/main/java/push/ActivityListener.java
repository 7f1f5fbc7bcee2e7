/*
 * Callback contract for activity lifecycle events, registered with ActivityTracker; onStart and
 * onResume receive the activity, while onPause and onStop take no arguments.
 */
package push;

import android.app.Activity;

/**
 * This interface can be used to monitor the activity lifecycle. Listeners can be
 * added to {@link ActivityTracker} using the {@link ActivityTracker#addListener(push.ActivityListener)} method.
 *
 */
public interface ActivityListener {
	
	/**
	 * @param activity the activity that is starting
	 */
	void onStart(Activity activity);
	
	/**
	 * Called by {@link ActivityTracker} when the first activity is tracked.
	 * @param activity the activity being tracked
	 */
	void onResume(Activity activity);
	
	void onPause();
	
	void onStop();
}
