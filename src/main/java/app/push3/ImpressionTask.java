/*
 * A JsonTask that posts a list of impressions to /impressions as {"impressions":[...]}, each item
 * turned to JSON by TagItem.toJson.
 */
package app.push3;

import android.content.Context;

import ie.imobile.extremepush.api.model.TagItem;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A batch of impressions.
 */
public final class ImpressionTask extends JsonTask {
    public final List impressions;

    public ImpressionTask(ConnectionManager manager, Context context, List impressions) {
        super(context);
        this.impressions = impressions;
    }

    @Override
    protected String path() {
        return "/impressions";
    }

    @Override
    protected JSONObject body() throws JSONException {
        JSONArray items = new JSONArray();
        for (Object impression : impressions) {
            // Each element is cast to TagItem; any other type throws ClassCastException while the
            // body is built.
            items.put(((TagItem) impression).toJson());
        }
        return new JSONObject().put("impressions", items);
    }
}
