/*
 * Holds one action's fields, read from and written back to JSON by Message. Text fields are never
 * null after parsing.
 */
package ie.imobile.extremepush.api.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A button of a push message: a URL, a deep link or an intent to run, and how it behaves.
 */
public class MessageAction {
    public String id;
    public String title;
    public String url;
    public String deeplink;
    public String mode;
    public String dismiss;
    public JSONObject intent;

    /** A field the server left out reads "null", as the tap handler compares it. */
    public MessageAction(JSONObject json) {
        id = json.optString("id", "null");
        title = json.optString("title", "null");
        url = json.optString("url", "null");
        deeplink = json.optString("deeplink", "null");
        mode = json.optString("mode", "null");
        dismiss = json.optString("dismiss", "null");
        // optJSONObject gives null when the key is missing or not an object, so intent is the one
        // field that can be null.
        intent = json.optJSONObject("intent");
    }

    public JSONObject toJson() {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id).put("title", title).put("url", url).put("deeplink", deeplink)
                    .put("mode", mode).put("dismiss", dismiss).put("intent", intent);
        } catch (JSONException ignored) {
        }
        return json;
    }
}
