package com.bumptech.glide;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The push SDK's record of the device fields the server has acknowledged (SHARED_SAVED_*).
 */
public final class d_2 {
    private d_2() {
    }

    public static SharedPreferences A(Context context) {
        return context.getApplicationContext().getSharedPreferences("push_saved_fields", Context.MODE_PRIVATE);
    }

    public static void J(Context context, String carrierName) {
        A(context).edit().putString("SHARED_SAVED_CARRIER_NAME", carrierName).apply();
    }
}
