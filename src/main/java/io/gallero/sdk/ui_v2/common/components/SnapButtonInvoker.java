/*
 * Draws the snap button. The function object captures size, colors, corner radius, alpha, the
 * enabled and visible flags, and the animated icon and label states. On each invoke it passes them
 * with the given DrawScope to GalleroSnapButtonKt.drawSnapButton.
 */
package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.animation.core.AnimationState;

import kotlin.jvm.functions.Function1;

import androidx.compose.runtime.State;

public final class SnapButtonInvoker implements Function1 {
    public final long $contentColor;
    public final boolean $enabled;
    public final State $icon;
    public final State $label;
    public final boolean $visible;
    public final float $width;
    public final float $height;
    public final long $backgroundColor;
    public final float $cornerRadius;
    public final float $alpha;

    /**
     * The constructor takes AnimationState values but stores them in State fields, so
     * drawSnapButton reads them through the State interface at draw time.
     */
    public SnapButtonInvoker(float $width, float $height, long $backgroundColor, float $cornerRadius, AnimationState $icon, boolean $enabled, AnimationState $label, boolean $visible, float $alpha, long $contentColor) {
        this.$width = $width;
        this.$height = $height;
        this.$backgroundColor = $backgroundColor;
        this.$cornerRadius = $cornerRadius;
        this.$icon = $icon;
        this.$enabled = $enabled;
        this.$label = $label;
        this.$visible = $visible;
        this.$alpha = $alpha;
        this.$contentColor = $contentColor;
    }

    @Override
    public final Object invoke(Object p1) {
        // The argument must be a DrawScope; anything else fails with ClassCastException at the
        // cast.
        return GalleroSnapButtonKt.drawSnapButton
        (this.$width, this.$height, this.$backgroundColor, this.$cornerRadius, this.$icon, this.$enabled, this.$label, this.$visible, this.$alpha, this.$contentColor, (androidx.compose.ui.graphics.drawscope.DrawScope) p1);
    }
}
