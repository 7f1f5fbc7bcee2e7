package io.gallero.sdk.base;

/** The SDK base module's resources: the classic beep. */
public final class R {
    private R() { }

    public static final class raw {
        public static int bleep = com.welvania.mobile.R.raw.bleep;

        private raw() { }
    }
}
