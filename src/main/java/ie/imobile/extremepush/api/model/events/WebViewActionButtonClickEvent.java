/*
 * Packs a button press into a WebViewEventData. The id, url, deeplink and inapp, plus the optional
 * payload as data, go into JSON that becomes a Message; button, open and inboxMessage are set
 * alongside it.
 */
package ie.imobile.extremepush.api.model.events;

import ie.imobile.extremepush.api.model.Message;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Bus event: a button of an in-app page or of the inbox was pressed; data is a WebViewEventData.
 */
public class WebViewActionButtonClickEvent {
    public final Object data;

    public WebViewActionButtonClickEvent(String id, String url, String deeplink, String inapp, String button,
                                         int open, boolean inboxMessage, String payload) {
        JSONObject json = new JSONObject();
        try {
            json.put("id", id).put("url", url).put("deeplink", deeplink).put("inapp", inapp);
            if (payload != null) {
                // payload must be JSON object text. If it fails to parse, the exception is
                // swallowed after the four earlier fields are in, so the event is still built,
                // just without data.
                json.put("data", new JSONObject(payload));
            }
        } catch (JSONException ignored) {
        }
        WebViewEventData eventData = new WebViewEventData();
        // read turns every payload value into text, so nested data reaches the Message as strings.
        eventData.pm = new Message(json);
        eventData.button = button;
        eventData.open = open;
        eventData.inboxMessage = inboxMessage;
        this.data = eventData;
    }
}
