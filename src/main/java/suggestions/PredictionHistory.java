/*
 * Passes a view path id and its predicted event name straight to
 * PredictionHistoryManager.addPrediction, unchecked and unchanged.
 */
package suggestions;

import com.facebook.appevents.suggestedevents.PredictionHistoryManager;

/** The Facebook SDK's history of predictions: the event predicted for a view's path. */
public final class PredictionHistory {
    private PredictionHistory() {
    }

    public static void logPrediction(String pathId, String event) {
        PredictionHistoryManager.addPrediction(pathId, event);
    }
}
