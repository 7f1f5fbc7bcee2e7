/*
 * Static readers of reply strings. Both list readers treat a missing array key as empty but differ
 * on bad input: parseMessage then returns null, parseLocations the items read before the failure.
 */
package app.parse;

import android.content.Context;

import ie.imobile.extremepush.api.model.LocationItem;
import ie.imobile.extremepush.api.model.Message;
import ie.imobile.extremepush.api.model.ResponseMessage;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import push.Logger2;

/**
 * Reads the push server's replies: message lists, location lists and error codes.
 */
public final class ResponseParser {
    private ResponseParser() {
    }

    /** The messages of a reply {"messages": [...]}; null when the reply can't be read. */
    public static ResponseMessage parseMessage(String content, WeakReference contextRef) {
        try {
            JSONArray messages = new JSONObject(content).optJSONArray("messages");
            ArrayList<Message> list = new ArrayList<>();
            // A missing or non-array messages key leaves list empty, so {} yields a
            // ResponseMessage with no messages rather than null.
            for (int i = 0; messages != null && i < messages.length(); i++) {
                list.add(new Message(messages.getJSONObject(i)));
            }
            return new ResponseMessage(list);
        } catch (JSONException | NullPointerException e) {
            Logger2.logDebug("ResponseParser", "Could not read messages: " + e.getMessage());
            return null;
        }
    }

    /** The locations of a reply {"locations": [...]} or of a stored list [...]. */
    public static ArrayList<LocationItem> parseLocations(Context context, String content) {
        ArrayList<LocationItem> list = new ArrayList<>();
        if (isBlank(content)) {
            return list;
        }
        try {
            String trimmed = content.trim();
            // A leading [ means a bare array, and anything else must be an object, so [{...}] and
            // {"locations":[{...}]} both parse and {} gives an empty list.
            JSONArray locations = trimmed.startsWith("[") ? new JSONArray(trimmed)
                    : new JSONObject(trimmed).optJSONArray("locations");
            for (int i = 0; locations != null && i < locations.length(); i++) {
                JSONObject location = locations.getJSONObject(i);
                // id, latitude, longitude and radius are required: a location lacking one throws
                // and ends the loop, keeping only earlier items; radius is narrowed to float.
                list.add(new LocationItem(location.getString("id"), location.getDouble("latitude"),
                        location.getDouble("longitude"), (float) location.getDouble("radius")));
            }
        } catch (JSONException e) {
            Logger2.logDebug("ResponseParser", "Could not read locations: " + e.getMessage());
        }
        return list;
    }

    public static boolean isBlank(String content) {
        // Whitespace counts as blank, so "  " gives an empty list before any parsing.
        return content == null || content.trim().isEmpty();
    }

    /** A reply whose code says the request itself is refused (4xx): sending it again won't help. */
    public static boolean isFinalError(String content) {
        try {
            // code is read as a string and then parsed, so {"code":"404"} and {"code":404} both
            // give true, while 500 or 302 give false.
            int code = Integer.parseInt(new JSONObject(content).getString("code"));
            return code >= 400 && code < 500;
        } catch (JSONException | NumberFormatException | NullPointerException e) {
            // An unreadable reply, a missing code or a non-numeric one all count as not final.
            return false;
        }
    }
}
