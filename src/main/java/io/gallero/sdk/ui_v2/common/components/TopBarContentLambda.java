package io.gallero.sdk.ui_v2.common.components;

import H0.Modifier;
import H0.ModifierCompanion;

import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.GalleroColor;
import io.gallero.sdk.ui_v2.common.StyledText;
import io.gallero.sdk.ui_v2.common.TopBarMode;

import kotlin.jvm.functions.Function2;

import v0.ComposeScope;
import v0.Composer;

import D9.UnitValue;
import R9.ComposableContent;
import R9.ComposeCallback;
import T0.PainterHolder;
import f0.BoxMeasurePolicy;

/**
 * Makes the same choice as kind 0 of TopBarSystemBarLambda between the top bar and a Spacer. It
 * takes the mode and fields directly instead of reading a TopBarConfiguration.
 */
public final class TopBarContentLambda implements Function2 {
    public final TopBarMode mode;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonConfiguration cancelButton;
    public final StyledText title;
    public final GalleroColor backgroundColor;
    public final ComposeCallback onClick;
    public final PainterHolder painter;
    public final ComposableContent content;

    public TopBarContentLambda(TopBarMode mode, Modifier modifier, boolean enabled, ButtonConfiguration cancelButton,
            StyledText title, GalleroColor backgroundColor, ComposeCallback onClick, PainterHolder painter,
            ComposableContent content) {
        this.mode = mode;
        this.modifier = modifier;
        this.enabled = enabled;
        this.cancelButton = cancelButton;
        this.title = title;
        this.backgroundColor = backgroundColor;
        this.onClick = onClick;
        this.painter = painter;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        ComposeScope scope = (ComposeScope) o;
        Composer composer;
        if ((((Number) o1).intValue() & 3) == 2 && (composer = (Composer) scope).getSkipping()) {
            composer.skipToGroupEnd();
        } else if (mode != TopBarMode.HIDDEN) {
            Composer impl = (Composer) scope;
            impl.startReplaceGroup(-632422282);
            GalleroCommonTopBarKt.TopBarContent(modifier, mode, enabled, cancelButton, title, backgroundColor, onClick,
                    painter, content, impl, 0, 0);
            impl.end(false);
        } else {
            Composer impl = (Composer) scope;
            impl.startReplaceGroup(-632126139);
            BoxMeasurePolicy.Spacer(androidx.compose.foundation.layout.SizeKt.c(ModifierCompanion.instance, 0), impl,
                    6);
            impl.end(false);
        }
        return UnitValue.instance;
    }
}
