/*
 * Tracks whether the app is in the foreground and, at most once per instance, queues a
 * SendEventTask on ConnectionManager. onPause clears inForeground and sets pendingShow. A later
 * onStart then calls showIfReady. scheduleTimeout separately posts delayedTask to the main thread
 * after a delay.
 */
package push;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.push3.ConnectionManager;
import app.push3.SendEventTask;

public final class ForegroundMonitor implements ActivityListener {
	
	public Runnable delayedTask;
	public Handler handler;
	
	public boolean pendingShow;
	public boolean inForeground;
	public boolean shownOnce;
	public static ForegroundMonitor instance;
	
	public static ForegroundMonitor getInstance() {
		if (instance == null) {
			if (instance == null) {
				ForegroundMonitor f = new ForegroundMonitor();
				f.pendingShow = false;
				f.inForeground = true;
				f.shownOnce = false;
				f.delayedTask = new C4.c_2(f, 20);
				instance = f;
			}
		}
		return instance;
	}
	
    @Override
    public void onStart(Activity activity) {
        inForeground = true;
        if (pendingShow) {
        	showIfReady(activity);
        }
    }
    
    @Override
    public void onResume(Activity activity) {
    }

    @Override
    public void onPause() {
        inForeground = false;
        pendingShow = true;
    }
    
    @Override
    public void onStop() {
    }
    
    public void showIfReady(Context context) {
		// shownOnce is set before anything is sent and is never reset here, so later starts do
		// nothing. The flag stays set even when getDeviceId returns an empty result and nothing is
		// queued.
		if (context != null && inForeground && !shownOnce) {
			shownOnce = true;
			ConnectionManager manager = ConnectionManager.getInstance();
			if (!com.facebook.imagepipeline.nativecode.b_2.getDeviceId(context).isEmpty()) {
				// The task gets the application context rather than the activity, and
				// processPendingRequests is called right after so the queued event is handled.
				manager.outboundQueue.offer(new SendEventTask(manager, context.getApplicationContext(), 1));
				manager.processPendingRequests();
			}
		}
	}
	
	public void scheduleTimeout(int timeoutSeconds) {
		// Zero or negative means the 5-second default; for example, 3 posts delayedTask after 3000
		// ms. The handler is created lazily on the main looper.
		if (timeoutSeconds <= 0) {
			timeoutSeconds = 5;
		}
		if (handler == null) {
			handler = new Handler(Looper.getMainLooper());
		}
		handler.postDelayed(delayedTask, 1000 * timeoutSeconds);
	}
}
