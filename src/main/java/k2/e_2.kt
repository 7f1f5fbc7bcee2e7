/*
 * c casts its value to Preferences, so any other type throws ClassCastException before anything is
 * written.
 */
package k2

import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.PreferencesSerializer
import okio.BufferedSink

/** DataStore's preferences serializer: c writes the preferences to the sink. */
object e_2 {
    suspend fun c(value: Any?, sink: BufferedSink) = PreferencesSerializer.writeTo(value as Preferences, sink)
}
