/*
 * logEvent only writes an Android debug log line. The line holds the event name, the bundle's
 * string form and the application id, or the context's package name when the id is null.
 */
package events;

import android.content.Context;
import android.os.Bundle;
import android.util.Log;

/** The Facebook SDK's internal app-events logger for one application id (null: the default one). */
public final class EventLogger {
    private final Context context;
    private final String applicationId;

    public EventLogger(Context context, String applicationId) {
        this.context = context;
        this.applicationId = applicationId;
    }

    public void logEvent(Bundle parameters, String eventName) {
        Log.d("EventLogger", eventName + " " + parameters + " for " + (applicationId != null ? applicationId : context.getPackageName()));
    }
}
