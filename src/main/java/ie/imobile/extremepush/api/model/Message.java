/*
 * Reads a push message from JSON into public fields, a string map and a list of actions, and
 * writes it back the same way. Both constructors go through read. toJson is the single serialized
 * form, used by toString and by the parcel, so a parcelled message is rebuilt by parsing its own
 * JSON. Absent fields stay null in both directions.
 */
package ie.imobile.extremepush.api.model;

import android.os.Parcel;
import android.os.Parcelable;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/**
 * A push message as the server sends it; its JSON form travels in intent extras.
 */
public class Message implements Parcelable {
    public String id;
    public String type;
    public String title;
    public String text;
    public String inapp;
    public String url;
    public String deeplink;
    public String icon;
    public String picture;
    public String sound;
    public Map<String, String> data = new HashMap<>();
    public List<MessageAction> actions = new ArrayList<>();

    public Message(String json) {
        if (json == null) {
            // A null string leaves every text field null and both data and actions empty.
            return;
        }
        try {
            // Only the string parse can throw here. Bad JSON is swallowed and yields the same
            // empty message as null does.
            read(new JSONObject(json));
        } catch (JSONException ignored) {
        }
    }

    /**
     * json must not be null, since read dereferences it at once.
     */
    public Message(JSONObject json) {
        read(json);
    }

    private static String opt(JSONObject json, String key) {
        // isNull is true for a missing key or a JSON null, and both read as null. Without this
        // check, a JSON null would come back as the text "null".
        return json.isNull(key) ? null : json.optString(key, null);
    }

    private void read(JSONObject json) {
        id = opt(json, "id");
        type = opt(json, "type");
        title = opt(json, "title");
        text = opt(json, "text");
        inapp = opt(json, "inapp");
        url = opt(json, "url");
        deeplink = opt(json, "deeplink");
        icon = opt(json, "icon");
        picture = opt(json, "picture");
        sound = opt(json, "sound");
        JSONObject dataJson = json.optJSONObject("data");
        if (dataJson != null) {
            Iterator<String> keys = dataJson.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                // Every value is stored as text: numbers and nested objects become their string
                // form, and a JSON null becomes "null".
                data.put(key, dataJson.optString(key));
            }
        }
        JSONArray actionsJson = json.optJSONArray("actions");
        if (actionsJson != null) {
            for (int i = 0; i < actionsJson.length(); i++) {
                JSONObject action = actionsJson.optJSONObject(i);
                // Entries that are not objects are skipped, so actions keeps only the object
                // entries, in order.
                if (action != null) {
                    actions.add(new MessageAction(action));
                }
            }
        }
    }

    public void setInapp(String inapp) {
        this.inapp = inapp;
    }

    public String toJson() {
        JSONObject json = new JSONObject();
        try {
            // put with a null value removes the key, so null fields are left out and read back as
            // null.
            json.put("id", id).put("type", type).put("title", title).put("text", text)
                    .put("inapp", inapp).put("url", url).put("deeplink", deeplink).put("icon", icon)
                    .put("picture", picture).put("sound", sound).put("data", new JSONObject(data));
            JSONArray actionsJson = new JSONArray();
            for (MessageAction action : actions) {
                actionsJson.put(action.toJson());
            }
            json.put("actions", actionsJson);
        } catch (JSONException ignored) {
        }
        return json.toString();
    }

    @Override
    public String toString() {
        return toJson();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        // Only the JSON text is written. createFromParcel parses it back through the string
        // constructor, so the two must agree on the format.
        parcel.writeString(toJson());
    }

    public static final Parcelable.Creator<Message> CREATOR = new Parcelable.Creator<Message>() {
        @Override
        public Message createFromParcel(Parcel parcel) {
            return new Message(parcel.readString());
        }

        @Override
        public Message[] newArray(int size) {
            return new Message[size];
        }
    };
}
