package io.gallero.sdk.ui_v2.common.components;

import H0.Modifier;
import H0.ModifierCompanion;

import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.GalleroColor;
import io.gallero.sdk.ui_v2.common.StatusBarMode;
import io.gallero.sdk.ui_v2.common.StyledText;
import io.gallero.sdk.ui_v2.common.TopBarConfiguration;
import io.gallero.sdk.ui_v2.common.TopBarMode;

import kotlin.jvm.functions.Function2;

import v0.ComposeScope;
import v0.Composer;

import D9.UnitValue;
import D0.ComposableLambdas;
import R9.ComposableContent;
import R9.ComposeCallback;
import T0.PainterHolder;
import O0.ColorValue;
import f0.BoxMeasurePolicy;

/**
 * kind 0 draws the top bar, or a Spacer when the mode is HIDDEN. Any other kind wraps a kind 0
 * instance in the system bar.
 */
public final class TopBarSystemBarLambda implements Function2 {
    // 0 = top bar content, otherwise system bar wrapping the top bar content
    public final int kind;
    public final TopBarConfiguration configuration;
    public final Modifier modifier;
    public final boolean enabled;
    public final ComposeCallback onClick;
    public final PainterHolder painter;
    public final ComposableContent content;

    public TopBarSystemBarLambda(TopBarConfiguration configuration, Modifier modifier, boolean enabled,
            ComposeCallback onClick, PainterHolder painter, ComposableContent content, int kind) {
        this.kind = kind;
        this.configuration = configuration;
        this.modifier = modifier;
        this.enabled = enabled;
        this.onClick = onClick;
        this.painter = painter;
        this.content = content;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        switch (kind) {
            case 0:
                {
                    ComposeScope scope = (ComposeScope) o;
                    Composer composer;
                    if ((((Number) o1).intValue() & 3) == 2 && (composer = (Composer) scope).getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TopBarConfiguration configuration = this.configuration;
                        // A HIDDEN mode still emits a Spacer, not nothing. The two branches use
                        // different group keys, so a mode switch replaces the group contents.
                        if (configuration.getMode() != TopBarMode.HIDDEN) {
                            Composer impl = (Composer) scope;
                            impl.startReplaceGroup(-2036731853);
                            TopBarMode mode = configuration.getMode();
                            ButtonConfiguration cancelButton = configuration.getCancelButton();
                            StyledText title = configuration.getTitle();
                            GalleroColor backgroundColor = configuration.getBackgroundColor();
                            GalleroCommonTopBarKt.TopBarContent(modifier, mode, enabled, cancelButton, title,
                                    backgroundColor, onClick, painter, this.content, impl, 0, 0);
                            impl.end(false);
                        } else {
                            Composer impl = (Composer) scope;
                            impl.startReplaceGroup(-2036365309);
                            BoxMeasurePolicy.Spacer(
                                    androidx.compose.foundation.layout.SizeKt.c(ModifierCompanion.instance, 0), impl,
                                    6);
                            impl.end(false);
                        }
                    }
                    return UnitValue.instance;
                }
            default:
                {
                    ComposeScope scope = (ComposeScope) o;
                    Composer composer;
                    if ((((Number) o1).intValue() & 3) == 2 && (composer = (Composer) scope).getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        // The system bar background is transparent. darkStatusBar is true only for
                        // DARK and statusBarVisible is false only for HIDDEN, so every other mode
                        // counts as visible and not dark.
                        long transparent = ColorValue.transparent;
                        ColorValue color = new ColorValue(transparent);
                        TopBarConfiguration configuration = this.configuration;
                        Boolean darkStatusBar = configuration.getStatusBarMode() == StatusBarMode.DARK;
                        boolean statusBarVisible = configuration.getStatusBarMode() != StatusBarMode.HIDDEN;
                        ComposableContent content = this.content;
                        // The inner instance is built with kind 0 and the same fields, so the
                        // system bar's content takes the top bar branch. Any other kind there
                        // would nest a second system bar.
                        GalleroSystemBarKt.GalleroSystemBar_BzGqMic(0L, color, false, darkStatusBar, null, false,
                                statusBarVisible, ComposableLambdas.composableLambda(-546905030,
                                        new TopBarSystemBarLambda(configuration, modifier, enabled, onClick, painter,
                                                content, 0), scope), scope, 12582960, 53);
                    }
                    return UnitValue.instance;
                }
        }
    }
}
