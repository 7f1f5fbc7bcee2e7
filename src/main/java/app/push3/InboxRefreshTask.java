/*
 * Posts an empty JSON object to the /inbox path through JsonTask.run and hands the reply to a
 * DelegatingAdapter made here.
 */
package app.push3;

import android.content.Context;

import app.handlers.DelegatingAdapter;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Asks the push server for the inbox content; the reply is stored through the inbox handler.
 */
public final class InboxRefreshTask extends JsonTask {
    public InboxRefreshTask(Context context) {
        super(context);
    }

    @Override
    protected String path() {
        return "/inbox";
    }

    @Override
    protected JSONObject body() {
        return new JSONObject();
    }

    @Override
    protected ResponseCallback callback() {
        // The adapter gets the context only through a weak reference, so a reply still pending
        // does not keep it reachable.
        return new DelegatingAdapter(new WeakReference<>(context), 0);
    }
}
