/*
 * A singleton of static lookups. getApplicationContext returns the static field, or throws
 * IllegalStateException while it is null. getApiVersion asks FacebookSdk on every call and caches
 * nothing.
 */
package sdk;

import android.content.Context;

import com.facebook.FacebookSdk;

/** The Facebook SDK's FacebookSdk: the application context it was initialised with. */
public final class SdkCore {
    public static final SdkCore INSTANCE = new SdkCore();

    private static Context applicationContext;

    private SdkCore() {
    }

    /** Throws, as the SDK does, while it has not been initialised. */
    public static Context getApplicationContext() {
        if (applicationContext == null) {
            throw new IllegalStateException("The SDK has not been initialized");
        }
        return applicationContext;
    }

    /** The Graph API version the SDK's requests and dialogs use. */
    public static String getApiVersion() {
        return FacebookSdk.getGraphApiVersion();
    }
}
