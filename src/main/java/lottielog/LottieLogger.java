/*
 * Routes warnings to Lottie's Logger; the constructor is private, so only the static methods are
 * used.
 */
package lottielog;

import com.airbnb.lottie.utils.Logger;

/** Lottie's Logger as its network fetcher calls it. */
public final class LottieLogger {
    private LottieLogger() {
    }

    /** The fetcher's debug lines lost their text; nothing is logged. */
    public static void debug() {
    }

    public static void warning(String message) {
        Logger.warning(message);
    }
}
