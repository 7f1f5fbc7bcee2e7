/*
 * Base for push-server requests. run takes the path and body from the subclass and posts them with
 * Disposable.post, wrapping callback() in a MultiDispatcher. A JSONException is logged under the
 * class's simple name and not thrown.
 */
package app.push3;

import android.content.Context;

import app.callbacks.BaseCallback;
import app.media.MultiDispatcher;

import org.json.JSONException;
import org.json.JSONObject;

import push.Logger2;

/**
 * A queued request to the push server: a JSON body posted to a path, its reply handed to a
 * callback. Runs on the connection manager's worker thread.
 */
public abstract class JsonTask implements Runnable {
    public final Context context;

    protected JsonTask(Context context) {
        // Only the application context is kept, so a task waiting in a queue does not hold an
        // Activity.
        this.context = context == null ? null : context.getApplicationContext();
    }

    protected abstract String path();

    protected abstract JSONObject body() throws JSONException;

    protected ResponseCallback callback() {
        return new BaseCallback(0);
    }

    @Override
    public void run() {
        // A context that was null at construction makes every run do nothing.
        if (context == null) {
            return;
        }
        try {
            Disposable.post(context, path(), body(), new MultiDispatcher(context, callback()));
        } catch (JSONException e) {
            Logger2.logException(getClass().getSimpleName(), e);
        }
    }
}
