package io.gallero.sdk.ui_v2.common.components;

import D9.Unit;

import io.gallero.sdk.ui_v2.common.ButtonConfiguration;

import kotlin.jvm.functions.Function2;

import p1.F_2;

import T0.c_2;

import U0.f_2;

import v0.Composer;
import v0.ComposerImpl;

/**
 * Composable lambda that renders DefaultButtonContent with a trailing flag word of 0.
 */
public final class DefaultButtonContentLambda implements Function2 {
    public final ButtonConfiguration configuration;
    public final boolean enabled;
    public final c_2 painter;
    public final f_2 shape;
    public final F_2 textStyle;

    public DefaultButtonContentLambda(ButtonConfiguration buttonConfiguration, F_2 textStyle, c_2 painterHolder, f_2 shape, boolean z) {
        this.configuration = buttonConfiguration;
        this.textStyle = textStyle;
        this.painter = painterHolder;
        this.shape = shape;
        this.enabled = z;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        ComposerImpl composer;
        // This is the same two-bit test as in the bar button. For example, flags 2 take this
        // branch when composer.y() is true, while flags 3 always render.
        if ((intValue & 3) == 2 && (composer = (ComposerImpl) composeScope).y()) {
            composer.M();
        } else {
            boolean enabled = this.enabled;
            GalleroButtonKt.DefaultButtonContent(this.configuration, this.textStyle, this.painter, this.shape, enabled, composeScope, 0);
        }
        return Unit.INSTANCE;
    }
}
