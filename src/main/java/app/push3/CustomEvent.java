/*
 * A JsonTask whose body depends on which constructor ran: a typed event, a "custom" event with a
 * string payload, or a tag batch. path and body both branch on tags being non-null, sending a
 * batch to /tags and events to /event.
 */
package app.push3;

import android.content.Context;

import ie.imobile.extremepush.api.model.TagItem;

import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * A custom event (with or without a payload), or a batch of tags.
 */
public final class CustomEvent extends JsonTask {
    public final String type;
    public final String name;
    public final Map<String, String> payload;
    public final List<TagItem> tags;

    public CustomEvent(Context context, String type, String name) {
        super(context);
        this.type = type;
        this.name = name;
        this.payload = null;
        this.tags = null;
    }

    public CustomEvent(Context context, String name, Map<String, String> payload) {
        super(context);
        this.type = "custom";
        this.name = name;
        this.payload = payload;
        this.tags = null;
    }

    public CustomEvent(ConnectionManager manager, Context context, List<TagItem> tags) {
        super(context);
        this.type = "tags";
        this.name = null;
        this.payload = null;
        this.tags = tags;
    }

    @Override
    protected String path() {
        return tags != null ? "/tags" : "/event";
    }

    @Override
    protected JSONObject body() throws JSONException {
        // A null tags list given to the third constructor falls through to an /event body of type
        // "tags", and since put drops null values it has no event field.
        if (tags != null) {
            JSONArray items = new JSONArray();
            for (TagItem tag : tags) {
                items.put(tag.toJson());
            }
            return new JSONObject().put("tags", items);
        }
        JSONObject body = new JSONObject().put("type", type).put("event", name);
        // The payload map becomes a nested object: {"a":"1"} gives
        // {"type":"custom","event":name,"payload":{"a":"1"}}.
        return payload == null ? body : body.put("payload", new JSONObject(payload));
    }
}
