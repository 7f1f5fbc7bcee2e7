/*
 * Registers a FinderCoordinatesRecalculateDelegate on FinderCoreMath, built around a Compose
 * MutableState. Each run installs a new delegate wrapping the captured state through
 * setOnRecalculateDelegate. create copies math and state into a fresh instance per continuation,
 * and invoke runs it.
 */
package io.gallero.sdk.ui_v2.common.components;

import D9.p_2;

import J9.j_2;

import io.gallero.sdk.ui.camera.FinderCoreMath;

import kotlin.jvm.functions.Function2;

public final class ApplyFinderRecalculateDelegate extends j_2 implements Function2 {
    public final FinderCoreMath $math;
    public final androidx.compose.runtime.MutableState $source;

    public ApplyFinderRecalculateDelegate(FinderCoreMath $math, androidx.compose.runtime.MutableState $source, H9.f_2 $completion) {
        super(2, $completion);
        this.$math = $math;
        this.$source = $source;
    }

    @Override
    public final H9.f_2 create(Object obj, H9.f_2 completion) {
        return new ApplyFinderRecalculateDelegate(this.$math, this.$source, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyFinderRecalculateDelegate) create(coroutineScope, (H9.f_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // A new delegate object is created on every run, even when the state object is the same
        // one.
        this.$math.setOnRecalculateDelegate(new FinderCoordinatesRecalculateDelegate(this.$source));
        return p_2.a;
    }
}
