/*
 * Captures a bar button's configuration, text style, icon sources and its enabled and loading
 * flags. When invoked with a Composer and a flags number, it either skips the current group or
 * draws BarButtonContent with those values. There is no kind switch, and Unit is always returned.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.Unit;

import io.gallero.sdk.ui_v2.common.BarButtonConfiguration;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class BarButtonContentLambda implements Function2 {
    public final BarButtonConfiguration configuration;
    public final boolean enabled;
    public final Painter painter;
    public final ImageVector imageVector;
    public final TextStyle textStyle;
    public final boolean isLoading;

    /**
     * textStyle is the second argument but is declared after imageVector. enabled comes before
     * isLoading.
     */
    public BarButtonContentLambda(BarButtonConfiguration barButtonConfiguration, TextStyle textStyle, Painter painter, ImageVector imageVector, boolean enabled, boolean isLoading) {
        this.configuration = barButtonConfiguration;
        this.textStyle = textStyle;
        this.painter = painter;
        this.imageVector = imageVector;
        this.enabled = enabled;
        this.isLoading = isLoading;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        // Any boxed Number is accepted as the flags value, since only intValue is read from it.
        int intValue = ((Number) obj2).intValue();
        ComposerImpl composer;
        // When the low two bits equal 2 (flags 6 gives 6 & 3 = 2) and the composer is skipping, only
        // skipToGroupEnd() runs and nothing is rendered.
        if ((intValue & 3) == 2 && (composer = (ComposerImpl) composeScope).getSkipping()) {
            // This branch is reached only after the ComposerImpl cast has succeeded. Because &&
            // short-circuits, flag values whose low bits are not 2 never cast the composer at all.
            composer.skipToGroupEnd();
        } else {
            // The two trailing zeros are fixed int arguments, so the flags received by this lambda
            // are not forwarded to BarButtonContent.
            GalleroButtonKt.BarButtonContent(this.configuration, this.textStyle, this.painter, this.imageVector, this.enabled, this.isLoading, composeScope, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
