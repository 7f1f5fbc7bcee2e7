/*
 * Static helpers: a bitmap's byte size, a null-or-blank text test, and pass-throughs to
 * WorkManager's WorkTypeConverters for stored states, network types, backoff policies and content
 * URI triggers.
 */
package e5;

import android.graphics.Bitmap;

import androidx.work.BackoffPolicy;
import androidx.work.Constraints;
import androidx.work.NetworkType;
import androidx.work.WorkInfo;
import androidx.work.impl.model.WorkTypeConverters;

import java.util.Set;

/**
 * Statics: f(bitmap) is its size in bytes (Coil), s(text) tells whether text is null or blank;
 * WorkManager's type converters: k intToState, x stateToInt, i intToNetworkType, h
 * intToBackoffPolicy, c byteArrayToSetOfTriggers, B the stored network request (kept as its bytes:
 * WorkManager 2.9's Constraints take none).
 */
public final class b_2 {

    /**
     * Uses the allocation byte count first. If that call throws, it falls back to height times row
     * bytes, so 100 rows of 400 bytes give 40,000.
     */
    public static int f(Bitmap bitmap) {
        try {
            return bitmap.getAllocationByteCount();
        } catch (Exception e) {
            return bitmap.getHeight() * bitmap.getRowBytes();
        }
    }

    /**
     * null, "" and "   " give true. trim strips characters up to and including space from both
     * ends, so " a " gives false.
     */
    public static boolean s(String text) {
        return text == null || text.trim().isEmpty();
    }

    public static WorkInfo.State k(int value) {
        return WorkTypeConverters.intToState(value);
    }

    public static int x(WorkInfo.State state) {
        return WorkTypeConverters.stateToInt(state);
    }

    public static NetworkType i(int value) {
        return WorkTypeConverters.intToNetworkType(value);
    }

    public static BackoffPolicy h(int value) {
        return WorkTypeConverters.intToBackoffPolicy(value);
    }

    public static Set<Constraints.ContentUriTrigger> c(byte[] bytes) {
        return WorkTypeConverters.byteArrayToSetOfTriggers(bytes);
    }

    /**
     * Returns the very array passed in, with no copy and no parsing.
     */
    public static Object B(byte[] bytes) {
        return bytes;
    }
}
