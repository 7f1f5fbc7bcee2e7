/*
 * Copies the measured width and height from a size state into FinderCoreMath and then
 * recalculates. The captured state is cast to f0.v_2 before FinderEffectsKt.maxHeight and maxWidth
 * read it.
 */
package io.gallero.sdk.ui_v2.common.components;

import D9.p_2;

import J9.j_2;

import io.gallero.sdk.ui.camera.FinderCoreMath;

import kotlin.jvm.functions.Function2;

public final class UpdateFinderMeasuredSize extends j_2 implements Function2 {
    public final FinderCoreMath $math;
    public final f0.u_2 $sizeState;

    public UpdateFinderMeasuredSize(FinderCoreMath $math, f0.u_2 sizeState, H9.f_2 $completion) {
        super(2, $completion);
        this.$math = $math;
        this.$sizeState = sizeState;
    }

    @Override
    public final H9.f_2 create(Object obj, H9.f_2 completion) {
        return new UpdateFinderMeasuredSize(this.$math, this.$sizeState, completion);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        return ((UpdateFinderMeasuredSize) create(coroutineScope, (H9.f_2) continuation)).invokeSuspend(p_2.a);
    }

    @Override
    public final Object invokeSuspend(Object p0) {
        R3.g_2.m(p0);
        // The cast throws ClassCastException if the captured state is not an f0.v_2.
        f0.v_2 size = (f0.v_2) this.$sizeState;
        int heightPx = FinderEffectsKt.maxHeight(size);
        FinderCoreMath math = this.$math;
        math.setMeasuredHeight(heightPx);
        math.setMeasuredWidth(FinderEffectsKt.maxWidth(size));
        // Recalculation runs once, after both dimensions are set, so it never pairs a new height
        // with an old width.
        math.recalculate();
        return p_2.a;
    }
}
