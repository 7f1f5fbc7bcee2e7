/*
 * Posts a message action to /action. The body carries the message id, the pressed button, the open
 * and dismissed values and whether the message came from the inbox.
 */
package app.push3;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports what was done with a message: opened, a button pressed, or dismissed.
 */
public final class RequestTask extends JsonTask {
    public final String id;
    public final String button;
    public final Integer open;
    public final Integer dismissed;
    public final boolean inbox;

    public RequestTask(Context context, String id, String button, Integer open, Integer dismissed, boolean inbox) {
        super(context);
        this.id = id;
        this.button = button;
        this.open = open;
        this.dismissed = dismissed;
        this.inbox = inbox;
    }

    @Override
    protected String path() {
        return "/action";
    }

    @Override
    protected JSONObject body() throws JSONException {
        // A null button, open or dismissed is left out of the body, because JSONObject.put removes
        // the key when the value is null.
        return new JSONObject().put("message_id", id).put("button", button).put("open", open)
                .put("dismissed", dismissed).put("inbox", inbox);
    }
}
