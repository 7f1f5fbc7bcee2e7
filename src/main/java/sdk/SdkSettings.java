/*
 * isEventLoggingEnabled always returns false, whatever the SDK's settings hold.
 */
package sdk;

/** The Facebook SDK's UserSettingsManager: automatic event logging is off here. */
public final class SdkSettings {
    private SdkSettings() {
    }

    public static boolean isEventLoggingEnabled() {
        return false;
    }
}
