/*
 * Wraps suggested-events feature extraction and event logging. A view tree with the app name
 * becomes a dense float array, and button text with the activity and app names becomes one text
 * feature. A predicted event name is logged with the button text as its only parameter.
 */
package suggestions;

import android.os.Bundle;

import com.facebook.appevents.AppEventsLogger;
import com.facebook.appevents.suggestedevents.FeatureExtractor;

import org.json.JSONObject;

/** The Facebook SDK's suggested events: the features of a clicked view, and the event a prediction names. */
public final class Detector {
    private Detector() {
    }

    /** The view hierarchy's dense features, or null when the extractor has no model. */
    public static float[] extractFeatures(String appName, JSONObject viewTree) {
        return FeatureExtractor.getDenseFeatures(viewTree, appName);
    }

    public static String buildText(String buttonText, String activityName, String appName) {
        return FeatureExtractor.getTextFeature(buttonText, activityName, appName);
    }

    /** The predicted event is logged, with the button's text. */
    public static void processEvent(String event, String buttonText, float[] dense) {
        Bundle parameters = new Bundle();
        parameters.putString("_button_text", buttonText);
        // A new logger is made for every event, from whatever context sdk.AppContext.get() returns
        // at that moment.
        AppEventsLogger.newLogger(sdk.AppContext.get()).logEvent(event, parameters);
    }
}
