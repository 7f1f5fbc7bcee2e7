/*
 * y wraps WorkManager's process-wide instance for a context. w cancels all work enqueued under a
 * unique name and does nothing when none exists.
 */
package d3;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * WorkManager as the app's start calls it.
 */
public final class s_2 {
    public final WorkManager workManager;

    private s_2(WorkManager workManager) {
        this.workManager = workManager;
    }

    public static s_2 y(Context context) {
        return new s_2(WorkManager.getInstance(context));
    }

    public void w(String uniqueWorkName) {
        workManager.cancelUniqueWork(uniqueWorkName);
    }
}
