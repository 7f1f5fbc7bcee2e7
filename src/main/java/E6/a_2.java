/*
 * Static passthroughs to the crash shield: one asks whether an object is marked as crashing, and
 * the other reports a throwable against an object.
 */
package E6;

import com.facebook.internal.instrument.crashshield.CrashShieldHandler;

/**
 * The Facebook SDK's CrashShieldHandler: b(..) is isObjectCrashing, a(..) handleThrowable.
 */
public final class a_2 {
    private a_2() {
    }

    public static boolean b(Object o) {
        return CrashShieldHandler.isObjectCrashing(o);
    }

    public static void a(Object o, Throwable throwable) {
        // The argument order flips here, because the library takes the throwable first.
        CrashShieldHandler.handleThrowable(throwable, o);
    }
}
