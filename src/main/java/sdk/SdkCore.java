package sdk;

import android.content.Context;

/** The Facebook SDK's FacebookSdk: the application context it was initialised with. */
public final class SdkCore {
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
}
