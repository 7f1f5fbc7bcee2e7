/*
 * Resolves the configuration's safe-area insets through FinderEffectsKt.insetsPx for the captured
 * density and layout direction, stores them on FinderCoreMath, and recalculates. It is the
 * safe-area counterpart of ApplyFinderConfiguration, which sets preview insets instead. Running
 * this block touches only the safe-area insets, not size limits or aspect ratios.
 */
package io.gallero.sdk.ui_v2.common.components;

import B1.b_2;
import B1.l_2;

import D9.p_2;

import J9.j_2;

import io.gallero.sdk.ui.camera.FinderCoreMath;

import kotlin.jvm.functions.Function2;

public final class ApplySafeAreaInsets extends j_2 implements Function2 {
    public final IFinderConfiguration $configuration;
    public final b_2 $density;
    public final l_2 $layoutDirection;
    public final FinderCoreMath $math;

    public ApplySafeAreaInsets(FinderCoreMath $math, b_2 $density, IFinderConfiguration iFinderConfiguration, l_2 $layoutDirection, H9.f_2 $completion) {
        super(2, $completion);
        this.$math = $math;
        this.$density = $density;
        this.$configuration = iFinderConfiguration;
        this.$layoutDirection = $layoutDirection;
    }

    @Override
    public final H9.f_2 create(Object obj, H9.f_2 completion) {
        return new ApplySafeAreaInsets(this.$math, this.$density, this.$configuration, this.$layoutDirection, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplySafeAreaInsets) create(coroutineScope, (H9.f_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        FinderCoreMath math = this.$math;
        b_2 $density = this.$density;
        IFinderConfiguration configuration = this.$configuration;
        l_2 $layoutDirection = this.$layoutDirection;
        math.setSafeAreaInsets(FinderEffectsKt.insetsPx(configuration.getSafeAreaInsets(), $density, $layoutDirection));
        // recalculate comes after the setter so the recomputation includes the new insets.
        math.recalculate();
        return p_2.a;
    }
}
