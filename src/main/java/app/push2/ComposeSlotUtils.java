/*
 * Static helpers in two groups. Writers put and apply a value: putString and putBoolean use
 * b_2.F's preferences, saveString those from SavedDeviceFields, and the two aliases just forward.
 * String and log helpers join with no separator.
 */
package app.push2;

import android.content.Context;

import com.bumptech.glide.SavedDeviceFields;
import com.facebook.imagepipeline.nativecode.b_2;

import push.Logger2;

/**
 * The push SDK's preference setters and the small string and log helpers its classes share.
 */
public final class ComposeSlotUtils {
    private ComposeSlotUtils() {
    }

    public static void putBoolean(Context context, String key, boolean value) {
        // apply returns at once and writes in the background, while readers of the same
        // preferences see the value immediately.
        b_2.F(context).edit().putBoolean(key, value).apply();
    }

    public static void putString(Context context, String key, String value) {
        b_2.F(context).edit().putString(key, value).apply();
    }

    public static void setPreference(Context context, String key, String value) {
        putString(context, key, value);
    }

    /** Records a device field the server has acknowledged. */
    public static void saveString(Context context, String key, String value) {
        SavedDeviceFields.preferences(context).edit().putString(key, value).apply();
    }

    public static void savePreference(Context context, String key, String value) {
        saveString(context, key, value);
    }

    public static void logWithPrefix(String prefix, String value, String tag) {
        Logger2.logDebug(tag, prefix + value);
    }

    public static void logJoined(String first, String second, String tag) {
        // No separator is added: logJoined("a", "b", tag) logs "ab".
        Logger2.logDebug(tag, first + second);
    }

    public static void reportWebMessage(String headline, String reason, String tag) {
        // Logs at error level, unlike the other log helpers here, which log at debug.
        Logger2.logError(tag, headline + reason);
    }

    public static StringBuilder prefixed(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder builderWithSuffix(String first, String second) {
        return prefixed(first, second);
    }

    public static String surround(String prefix, String value, String suffix) {
        return prefix + value + suffix;
    }

    /**
     * The number comes first in the parameters but last in the result: withNumber(3, "v") gives
     * "v3".
     */
    public static String withNumber(int number, String prefix) {
        return prefix + number;
    }
}
