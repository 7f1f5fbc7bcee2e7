/*
 * Receives strings from WebView JavaScript through @JavascriptInterface methods. handleMessage
 * parses a JSON envelope and passes redirect payloads to PushManager as deep links. messageWarn
 * and messageFail forward text to ComposeSlotUtils.reportWebMessage under the tag "j", each with
 * its own headline.
 */
package push;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.JavascriptInterface;

import app.push2.ComposeSlotUtils;
import app.push2.PushManager;

import org.json.JSONObject;

public final class JsBridge {
	
	@JavascriptInterface
    public void handleMessage(String message) {
    	// Any failure ends in the catch below, which only logs and returns normally, so the
    	// JavaScript caller never sees an exception. Failures include malformed JSON, a missing
    	// field, or a payload that is not an object.
    	try {
	    	JSONObject json = new JSONObject(message);
	    	if (json.has("type") && TextUtils.equals(json.getString("type"), "error") && json.has("payload")) {
	    		JSONObject payload = (JSONObject) json.get("payload");
	    		if (payload.has("type") && TextUtils.equals(payload.getString("type"), "auth:token-expired")) {
	    			// Expired tokens are not handled here
	    		}
	    	}

            // A redirect needs a payload object with a string "redirect" field, as in
            // {"type":"redirect","payload":{"redirect":"..."}}. Without that field getString
            // throws, and the message is only logged.
            if (json.has("type") && TextUtils.equals(json.getString("type"), "redirect")) {
                JSONObject payload = (JSONObject) json.get("payload");
                Logger2.logDebug("j", payload.toString());
                Context context = (Context) PushManager.instance.activityRef.get();
                String link = payload.getString("redirect");

                Logger2.logDebug("s", "Handle as deeplink");
                // PushManager.instance must already exist here; the redirect string is passed
                // through unchanged.
                PushManager.instance.handleDeepLink(link);
            }

    	} catch (Exception e) {
        	Logger2.logDebug("j", "error " + e.getMessage());
        }
    }
	
	@JavascriptInterface
    public void messageWarn(String warning) {
		String headline = "JavaScript warning: ";
		String reason = warning;
		ComposeSlotUtils.reportWebMessage(headline, reason, "j");
    }
	
	@JavascriptInterface
    public void messageFail(String error) {
		String headline = "JavaScript error: ";
		String reason = error;
		ComposeSlotUtils.reportWebMessage(headline, reason, "j");
    }
}
