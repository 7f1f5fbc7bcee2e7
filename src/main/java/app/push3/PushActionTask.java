/*
 * Reports one in-app action by id. Type 1 posts to the redeem path with a callback that parses the
 * reply and posts an InAppRedeemRunnable to the main looper. Any other type posts to the delivered
 * path with the default callback.
 */
package app.push3;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import app.callbacks.BaseCallback;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reports an in-app message: type 0 delivered, type 1 redeemed. A redeem's answer ("redeemed", and
 * the "error" code when refused) goes back to the in-app page on the main thread.
 */
public final class PushActionTask extends JsonTask {
    public final String id;
    public final int type;

    public PushActionTask(Context context, String id, int type) {
        super(context);
        this.id = id;
        this.type = type;
    }

    @Override
    protected String path() {
        // Every type other than 1, not only 0, takes the delivered path.
        return type == 1 ? "/inapp/redeem" : "/inapp/delivered";
    }

    @Override
    protected JSONObject body() throws JSONException {
        return new JSONObject().put("action_id", id);
    }

    @Override
    protected ResponseCallback callback() {
        if (type != 1) {
            return super.callback();
        }
        return new BaseCallback(1) {
            @Override
            public void onResponse(int statusCode, String content) {
                JSONObject reply;
                // A reply that is not JSON becomes an empty object, so it counts as redeemed, by
                // the true fallback, with error 0.
                try {
                    reply = new JSONObject(content);
                } catch (JSONException e) {
                    reply = new JSONObject();
                }
                boolean redeemed = reply.optBoolean("redeemed", true);
                new Handler(Looper.getMainLooper()).post(new InAppRedeemRunnable(redeemed, reply.optInt("error")));
            }

            @Override
            public void onFailure(int statusCode, String content, Throwable throwable) {
                // A failed request is reported as not redeemed, with the status code passed in the
                // error slot.
                new Handler(Looper.getMainLooper()).post(new InAppRedeemRunnable(false, statusCode));
            }
        };
    }
}
