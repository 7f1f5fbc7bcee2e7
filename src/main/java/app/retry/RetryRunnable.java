/*
 * When run, passes the stored context to ConnectionManager.getInstance().queueTask; the runnable
 * keeps nothing else.
 */
package app.retry;

import android.content.Context;

import app.push3.ConnectionManager;

/**
 * Sends the device update again after a failed one.
 */
public final class RetryRunnable implements Runnable {
    public final Context context;

    public RetryRunnable(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        ConnectionManager.getInstance().queueTask(context);
    }
}
