package io.gallero.sdk.ui_v2.common.components;

import D9.Unit;

import io.gallero.sdk.ui_v2.common.BarButtonConfiguration;

import kotlin.jvm.functions.Function2;

import p1.F_2;

import T0.c_2;

import U0.f_2;

import v0.Composer;
import v0.ComposerImpl;

/**
 * Composable lambda that renders BarButtonContent, passing 0 for both trailing flag words.
 */
public final class BarButtonContentLambda implements Function2 {
    public final BarButtonConfiguration configuration;
    public final boolean enabled;
    public final c_2 painter;
    public final f_2 shape;
    public final F_2 textStyle;
    public final boolean selected;

    /**
     * textStyle is the second argument but is declared after shape. enabled comes before selected.
     */
    public BarButtonContentLambda(BarButtonConfiguration barButtonConfiguration, F_2 textStyle, c_2 painterHolder, f_2 shape, boolean z, boolean z2) {
        this.configuration = barButtonConfiguration;
        this.textStyle = textStyle;
        this.painter = painterHolder;
        this.shape = shape;
        this.enabled = z;
        this.selected = z2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        int intValue = ((Number) obj2).intValue();
        ComposerImpl composer;
        // When the low two bits equal 2 (flags 6 gives 6 & 3 = 2) and composer.y() is true, only
        // composer.M() runs and nothing is rendered.
        if ((intValue & 3) == 2 && (composer = (ComposerImpl) composeScope).y()) {
            composer.M();
        } else {
            GalleroButtonKt.BarButtonContent(this.configuration, this.textStyle, this.painter, this.shape, this.enabled, this.selected, composeScope, 0, 0);
        }
        return Unit.INSTANCE;
    }
}
