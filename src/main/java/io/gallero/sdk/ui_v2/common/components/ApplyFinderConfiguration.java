/*
 * Pushes a finder configuration into FinderCoreMath and then recalculates. It runs the optional
 * max width and height through the captured density and sets the required aspect ratios. It also
 * sets the preview insets resolved for the layout direction. recalculate is called only after all
 * setters have run, so the recomputation sees one complete set of inputs.
 */
package io.gallero.sdk.ui_v2.common.components;

import B1.b_2;
import B1.l_2;

import D9.p_2;

import J9.j_2;

import io.gallero.sdk.ui.camera.FinderCoreMath;

import kotlin.jvm.functions.Function2;

public final class ApplyFinderConfiguration extends j_2 implements Function2 {
    public final IFinderConfiguration $configuration;
    public final b_2 $density;
    public final l_2 $layoutDirection;
    public final FinderCoreMath $math;

    public ApplyFinderConfiguration(FinderCoreMath $math, b_2 $density, IFinderConfiguration iFinderConfiguration, l_2 $layoutDirection, H9.f_2 $completion) {
        super(2, $completion);
        this.$math = $math;
        this.$density = $density;
        this.$configuration = iFinderConfiguration;
        this.$layoutDirection = $layoutDirection;
    }

    @Override
    public final H9.f_2 create(Object obj, H9.f_2 completion) {
        return new ApplyFinderConfiguration(this.$math, this.$density, this.$configuration, this.$layoutDirection, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((ApplyFinderConfiguration) create(coroutineScope, (H9.f_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        IFinderConfiguration configuration = this.$configuration;
        B1.e_2 preferredMaxWidth = FinderEffectsKt.preferredMaxWidth(configuration);
        b_2 density = this.$density;
        FinderCoreMath finderCoreMath = this.$math;
        // -1 leaves the finder size unrestricted
        finderCoreMath.setTargetMaxWidth(preferredMaxWidth != null ? (int) density.a0(preferredMaxWidth.a) : -1);
        B1.e_2 preferredMaxHeight = FinderEffectsKt.preferredMaxHeight(configuration);
        // Height follows the same rule as width and gets -1 when no preferred height is set.
        finderCoreMath.setTargetMaxHeight(preferredMaxHeight != null ? (int) density.a0(preferredMaxHeight.a) : -1);
        finderCoreMath.setRequiredAspectRatiosInternal(E9.p_2.o(configuration.getAspectRatio()));
        l_2 layoutDirection = this.$layoutDirection;

        finderCoreMath.setFinderInsets(FinderEffectsKt.insetsPx(configuration.getPreviewInsets(), density, layoutDirection));
        finderCoreMath.recalculate();
        return p_2.a;
    }
}
