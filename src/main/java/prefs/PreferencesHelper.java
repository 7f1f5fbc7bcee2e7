/*
 * Opens the SDK's named preferences file in private mode. Android returns the same cached instance
 * for a given name within a process.
 */
package prefs;

import android.content.Context;
import android.content.SharedPreferences;

/** The scanner SDK's own preferences file. */
public final class PreferencesHelper {
    private PreferencesHelper() {
    }

    public static SharedPreferences getSharedPreferences(Context context) {
        return context.getSharedPreferences("gallero_sdk_preferences", Context.MODE_PRIVATE);
    }
}
