package com.airbnb.lottie;

/** Lottie's LottieResult under the shrinker's names: a is the composition, null when parsing failed. */
public final class E_2 {
    public final LottieComposition a;

    public E_2(LottieResult<LottieComposition> result) {
        a = result.getValue();
    }
}
