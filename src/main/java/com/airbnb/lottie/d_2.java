package com.airbnb.lottie;

import android.content.Context;

/** Lottie's network-cache provider lambda: a is the context whose cache directory it uses. */
public final class d_2 {
    public final Context a;

    public d_2(Context a) {
        this.a = a;
    }
}
