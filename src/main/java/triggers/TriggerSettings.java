/*
 * Reads the bundle's "enabled" entry once at construction, untyped; a missing key leaves it null.
 */
package triggers;

import android.os.Bundle;

/** Notifee's trigger model: enabled is the bundle's "enabled" value. */
public final class TriggerSettings {
    public final Object enabled;

    public TriggerSettings(Bundle bundle) {
        enabled = bundle.get("enabled");
    }
}
