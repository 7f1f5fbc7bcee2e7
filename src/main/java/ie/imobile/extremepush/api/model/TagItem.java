/*
 * Immutable record of one tag hit, turned into JSON for sending.
 */
package ie.imobile.extremepush.api.model;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A tag hit: when (seconds), which tag, and an optional value.
 */
public class TagItem {
    public final long timestamp;
    public final String tag;
    public final String value;

    public TagItem(long timestamp, String tag) {
        this(timestamp, tag, null);
    }

    public TagItem(long timestamp, String tag, String value) {
        this.timestamp = timestamp;
        this.tag = tag;
        this.value = value;
    }

    public JSONObject toJson() throws JSONException {
        JSONObject json = new JSONObject().put("timestamp", timestamp).put("tag", tag);
        // A null value is left out rather than written. For example, (10, "open") gives
        // {"timestamp":10,"tag":"open"}, and a value of "x" adds "value":"x".
        return value == null ? json : json.put("value", value);
    }
}
