/*
 * Holds one Context for Lottie's network cache; it is set in the constructor and never reassigned.
 */
package com.airbnb.lottie;

import android.content.Context;

/** Lottie's network-cache provider lambda: context is the one whose cache directory it uses. */
public final class NetworkCacheProvider {
    public final Context context;

    public NetworkCacheProvider(Context context) {
        this.context = context;
    }
}
