/*
 * Captures a button configuration, text style, painter, image vector and enabled flag. When called
 * with a Composer and a flags number, it either skips the current group or draws
 * DefaultButtonContent with those values. There is no kind switch, and Unit is always returned.
 */
package io.gallero.sdk.ui_v2.common.components;

import kotlin.Unit;

import io.gallero.sdk.ui_v2.common.ButtonConfiguration;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.ui.graphics.painter.Painter;

import androidx.compose.ui.graphics.vector.ImageVector;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerImpl;

public final class DefaultButtonContentLambda implements Function2 {
    public final ButtonConfiguration configuration;
    public final boolean enabled;
    public final Painter painter;
    public final ImageVector imageVector;
    public final TextStyle textStyle;

    /**
     * Parameter order differs from field declaration order, which has no effect because each value
     * is stored by name. invoke forwards them as configuration, textStyle, painter, imageVector,
     * enabled.
     */
    public DefaultButtonContentLambda(ButtonConfiguration buttonConfiguration, TextStyle textStyle, Painter painter, ImageVector imageVector, boolean enabled) {
        this.configuration = buttonConfiguration;
        this.textStyle = textStyle;
        this.painter = painter;
        this.imageVector = imageVector;
        this.enabled = enabled;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        // Any Number is accepted as the flags value, since only intValue is read.
        int intValue = ((Number) obj2).intValue();
        ComposerImpl composer;
        // This is the same two-bit test as in the bar button. For example, flags 2 take this
        // branch when the composer is skipping, while flags 3 always render.
        if ((intValue & 3) == 2 && (composer = (ComposerImpl) composeScope).getSkipping()) {
            composer.skipToGroupEnd();
        } else {
            // A single 0 is passed as the trailing int, so the received flags are not forwarded.
            // Unlike the bar button, there is no loading flag and only one trailing int.
            GalleroButtonKt.DefaultButtonContent(this.configuration, this.textStyle, this.painter, this.imageVector, this.enabled, composeScope, 0);
        }
        return Unit.INSTANCE;
    }
}
