package com.airbnb.lottie;

import android.content.Context;

import java.io.InputStream;
import java.util.zip.ZipInputStream;

/** Lottie's LottieCompositionFactory under the shrinker's names. */
public final class q_2 {
    private q_2() {
    }

    /** fromZipStreamSync: a .lottie or zip archive. */
    public static E_2 f(Context context, ZipInputStream stream, String cacheKey) {
        return new E_2(LottieCompositionFactory.fromZipStreamSync(context, stream, cacheKey));
    }

    /** fromJsonInputStreamSync: a JSON animation. */
    public static E_2 c(InputStream stream, String cacheKey) {
        return new E_2(LottieCompositionFactory.fromJsonInputStreamSync(stream, cacheKey));
    }
}
