/*
 * A JsonTask posting an empty body to /inbox/badge, with a callback built around an InboxBadge
 * made from activityRef.
 */
package app.push3;

import android.app.Activity;
import android.content.Context;

import app.media.MultiDispatcher;

import ie.imobile.extremepush.api.model.InboxBadge;

import java.lang.ref.WeakReference;

import org.json.JSONObject;

/**
 * Asks the push server for the inbox badge count; the reply updates the badge of the activity.
 */
public final class InboxLoadTask extends JsonTask {
    /**
     * Null until a caller assigns it; callback() passes whatever it holds at that moment.
     */
    public WeakReference<Activity> activityRef;

    public InboxLoadTask(Context context) {
        super(context);
    }

    @Override
    protected String path() {
        return "/inbox/badge";
    }

    @Override
    protected JSONObject body() {
        return new JSONObject();
    }

    @Override
    protected ResponseCallback callback() {
        return new MultiDispatcher(0, new InboxBadge(activityRef), new WeakReference<>(context));
    }
}
