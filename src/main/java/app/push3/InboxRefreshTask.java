package app.push3;

import android.content.Context;

import org.json.JSONObject;

/**
 * Asks the push server for the inbox content.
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
}
