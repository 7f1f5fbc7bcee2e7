/*
 * Static helpers: loading and saving sessions pass straight through to SessionConfig, and a packs
 * two floats into one long.
 */
package c7;

import java.lang.ref.WeakReference;
import java.util.TreeMap;

import session.SessionConfig;

/**
 * Stored sessions: l loads them, o saves them (see session.SessionConfig). c is cleared once a
 * session upload was accepted. a(width, height) is Compose's DpSize of two dp values, packed as it
 * packs them (width in the high half; B1.h reads them back).
 */
public final class a_2 {
    public static boolean c;

    public static TreeMap l(WeakReference contextRef) {
        return SessionConfig.loadSessions(contextRef);
    }

    public static void o(WeakReference contextRef, TreeMap current, TreeMap toSend, String user, int mode) {
        SessionConfig.saveSessions(contextRef, current, toSend, user, mode);
    }

    /**
     * The mask stops height's sign bit from filling the high half: width 1.0 and height -1.0 give
     * 0x3F800000BF800000, where without it the result would be 0xFFFFFFFFBF800000.
     */
    public static long a(float width, float height) {
        return ((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL);
    }
}
