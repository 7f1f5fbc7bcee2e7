/*
 * Static access to the push_saved_fields preferences file, which is separate from the main push
 * preferences and stores the device fields the server acknowledged.
 */
package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push SDK's record of the device fields the server has acknowledged (SHARED_SAVED_*).
 */
public final class SavedDeviceFields {
    private SavedDeviceFields() {
    }

    public static SharedPreferences preferences(Context context) {
        // Going through the application context makes every caller share one file, whatever
        // Context it passes in.
        return context.getApplicationContext().getSharedPreferences("push_saved_fields", Context.MODE_PRIVATE);
    }

    public static void saveCarrierName(Context context, String carrierName) {
        // apply() changes the value in memory at once and writes it to disk later.
        preferences(context).edit().putString("SHARED_SAVED_CARRIER_NAME", carrierName).apply();
    }
}
