/*
 * Draws the top bar either on its own or inside a system bar, chosen by kind. Kind 0 reads mode,
 * cancel button, title and background color from the TopBarConfiguration and calls TopBarContent,
 * or places a Spacer when the mode is HIDDEN. Any other kind calls
 * GalleroSystemBarKt.GalleroSystemBar with a transparent color and status bar settings taken from
 * the configuration, and supplies as its content a new kind 0 instance carrying the same fields,
 * so the two kinds run nested in that order.
 */
package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.Modifier;

import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.GalleroColor;
import io.gallero.sdk.ui_v2.common.StatusBarMode;
import io.gallero.sdk.ui_v2.common.StyledText;
import io.gallero.sdk.ui_v2.common.TopBarConfiguration;
import io.gallero.sdk.ui_v2.common.TopBarMode;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import D0.ComposableLambdas;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.painter.Painter;
import O0.ColorValue;
import androidx.compose.foundation.layout.SpacerKt;

public final class TopBarSystemBarLambda implements Function2 {
    // 0 = top bar content, otherwise system bar wrapping the top bar content
    public final int kind;
    public final TopBarConfiguration configuration;
    public final Modifier modifier;
    public final boolean enabled;
    public final Function0 onClick;
    public final Painter painter;
    public final Function3 content;

    public TopBarSystemBarLambda(TopBarConfiguration configuration, Modifier modifier, boolean enabled,
            Function0 onClick, Painter painter, Function3 content, int kind) {
        // Unlike the other lambdas here, kind comes from the caller; any value other than 0
        // selects the system bar path.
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
                    Composer scope = (Composer) o;
                    Composer composer;
                    if ((((Number) o1).intValue() & 3) == 2 && (composer = (Composer) scope).getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        TopBarConfiguration configuration = this.configuration;
                        // The mode is read from the configuration on each run rather than held in
                        // a field of its own.
                        if (configuration.getMode() != TopBarMode.HIDDEN) {
                            Composer impl = (Composer) scope;
                            // Distinct group keys keep the visible bar and the Spacer apart when
                            // the mode switches.
                            impl.startReplaceGroup(-2036731853);
                            TopBarMode mode = configuration.getMode();
                            ButtonConfiguration cancelButton = configuration.getCancelButton();
                            StyledText title = configuration.getTitle();
                            GalleroColor backgroundColor = configuration.getBackgroundColor();
                            GalleroCommonTopBarKt.TopBarContent(modifier, mode, enabled, cancelButton, title,
                                    backgroundColor, onClick, painter, this.content, impl, 0, 0);
                            impl.endReplaceGroup();
                        } else {
                            Composer impl = (Composer) scope;
                            impl.startReplaceGroup(-2036365309);
                            SpacerKt.Spacer(
                                    androidx.compose.foundation.layout.c_2.c(Modifier.Companion, 0), impl,
                                    6);
                            impl.endReplaceGroup();
                        }
                    }
                    return Unit.INSTANCE;
                }
            default:
                {
                    Composer scope = (Composer) o;
                    Composer composer;
                    if ((((Number) o1).intValue() & 3) == 2 && (composer = (Composer) scope).getSkipping()) {
                        composer.skipToGroupEnd();
                    } else {
                        long transparent = ColorValue.transparent;
                        // The transparent long is boxed into a ColorValue and read back with
                        // getColor before the call.
                        ColorValue color = new ColorValue(transparent);
                        TopBarConfiguration configuration = this.configuration;
                        // DARK gives darkStatusBar true and statusBarVisible true, HIDDEN gives
                        // false and false, and any other mode false and true.
                        Boolean darkStatusBar = configuration.getStatusBarMode() == StatusBarMode.DARK;
                        boolean statusBarVisible = configuration.getStatusBarMode() != StatusBarMode.HIDDEN;
                        Function3 content = this.content;
                        // The inner lambda is a fresh kind 0 instance built from this one's
                        // configuration, modifier, enabled, onClick, painter and content, so the
                        // bar drawn inside the system bar uses the same values.
                        GalleroSystemBarKt.GalleroSystemBar(0L, color.getColor(), false, darkStatusBar, null, false,
                                statusBarVisible, ComposableLambdas.composableLambda(-546905030,
                                        new TopBarSystemBarLambda(configuration, modifier, enabled, onClick, painter,
                                                content, 0), scope), scope, 12582960, 53);
                    }
                    return Unit.INSTANCE;
                }
        }
    }
}
