/*
 * Works out three padding values from the layout mode and passes them, in a PaddingSpec built from
 * 0, top, end and bottom, to the content lambda together with the composer. In side layout the
 * bottom is 0 and the end comes from the inset height; otherwise the end is 0 and the bottom is
 * bottomPadding minus the shape's corner size. The top is topPaddingPx converted through the
 * density only when applyTopPadding is set, and each value is computed inside its own replace
 * group.
 */
package io.gallero.sdk.ui_v2.common.components;

import B1.DensityScope;
import B1.e_2;

import androidx.compose.ui.unit.Density;

import f0.PaddingSpec;

import androidx.compose.ui.graphics.Shape;

import e1.SizeSpec;

import f5.OffsetFactory;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.CompositionLocal;
import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import h1.CompositionLocals;

public final class ContentPaddingLambda implements Function2 {
    public final boolean sideLayout;
    public final float bottomPadding;
    public final Function3 content;
    public final boolean applyTopPadding;
    public final Shape shape;
    public final SizeSpec insetSize;
    public final int topPaddingPx;

    public ContentPaddingLambda(boolean sideLayout, float bottomPadding, Function3 content,
            boolean applyTopPadding, Shape shape, SizeSpec insetSize, int topPaddingPx) {
        this.sideLayout = sideLayout;
        this.bottomPadding = bottomPadding;
        this.content = content;
        this.applyTopPadding = applyTopPadding;
        this.shape = shape;
        this.insetSize = insetSize;
        this.topPaddingPx = topPaddingPx;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        Composer scope = (Composer) o;
        Composer composer;
        if ((((Number) o1).intValue() & 3) == 2 && (composer = (Composer) scope).getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            Composer impl = (Composer) scope;
            impl.startReplaceGroup(-1984574148);
            SizeSpec size = this.insetSize;
            boolean side = sideLayout;
            float bottom;
            // sideLayout decides which edge takes the inset: the bottom here or the end below,
            // never both.
            if (side) {
                bottom = 0;
            } else {
                CompositionLocal densityLocal = CompositionLocals.density;
                // corner size of the shape, converted back to dp, is subtracted from the bottom padding
                float cornerDp = DensityScope.floatToDp((Density) impl.consume(densityLocal),
                        DensityScope.cornerToPx(shape, OffsetFactory.pack(size != null ? size.width : 0.0F,
                                size != null ? size.height : 0.0F), (Density) impl.consume(densityLocal)));
                // Clamped at 0: with bottomPadding 24 and a 16 dp corner the result is 8, while a
                // 30 dp corner would give -6 and becomes 0.
                bottom = Math.max(bottomPadding - cornerDp, 0);
            }
            impl.endReplaceGroup();
            impl.startReplaceGroup(-1984562030);
            float end;
            if (side) {
                Density density = (Density) impl.consume(CompositionLocals.density);
                e_2 dpValue;
                // Without an insetSize the end padding falls back to 0.
                if (size != null) {
                    float height = DensityScope.floatToDp(density, size.height);
                    dpValue = new e_2(height);
                } else {
                    dpValue = null;
                }
                if (dpValue != null) {
                    end = dpValue.a;
                } else {
                    end = 0;
                }
            } else {
                end = 0;
            }
            impl.endReplaceGroup();
            impl.startReplaceGroup(-1984555286);
            float top;
            // topPaddingPx is in pixels, unlike the float fields, so it goes through the current
            // density first.
            if (applyTopPadding) {
                Object density = impl.consume(CompositionLocals.density);
                int topPx = this.topPaddingPx;
                top = DensityScope.toDp((Density) density, topPx);
            } else {
                top = 0;
            }
            impl.endReplaceGroup();
            PaddingSpec paddingSpec = new PaddingSpec(0, top, end, bottom);
            // Passes 0 as the changed flags, so the content gets no change information from this
            // caller.
            Integer changed = 0;
            content.invoke(paddingSpec, impl, changed);
        }
        return Unit.INSTANCE;
    }
}
