/*
 * Emits the top bar for a fixed TopBarMode. When the low flag bits equal 2 and the composer is
 * skipping, nothing is recomposed; for any mode other than HIDDEN all stored values go to
 * GalleroCommonTopBarKt.TopBarContent, and for HIDDEN a Spacer is placed instead.
 */
package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.Modifier;

import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.GalleroColor;
import io.gallero.sdk.ui_v2.common.StyledText;
import io.gallero.sdk.ui_v2.common.TopBarMode;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.painter.Painter;
import androidx.compose.foundation.layout.SpacerKt;

public final class TopBarContentLambda implements Function2 {
    public final TopBarMode mode;
    public final Modifier modifier;
    public final boolean enabled;
    public final ButtonConfiguration cancelButton;
    public final StyledText title;
    public final GalleroColor backgroundColor;
    public final Function0 onClick;
    public final Painter painter;
    public final Function3 content;

    public TopBarContentLambda(TopBarMode mode, Modifier modifier, boolean enabled, ButtonConfiguration cancelButton,
            StyledText title, GalleroColor backgroundColor, Function0 onClick, Painter painter,
            Function3 content) {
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
        Composer scope = (Composer) o;
        Composer composer;
        if ((((Number) o1).intValue() & 3) == 2 && (composer = (Composer) scope).getSkipping()) {
            composer.skipToGroupEnd();
        } else if (mode != TopBarMode.HIDDEN) {
            Composer impl = (Composer) scope;
            // The two branches use different group keys so switching mode replaces, rather than
            // reuses, what was emitted.
            impl.startReplaceGroup(-632422282);
            GalleroCommonTopBarKt.TopBarContent(modifier, mode, enabled, cancelButton, title, backgroundColor, onClick,
                    painter, content, impl, 0, 0);
            impl.endReplaceGroup();
        } else {
            Composer impl = (Composer) scope;
            impl.startReplaceGroup(-632126139);
            // The Spacer keeps this slot emitting a node while the bar is hidden; its modifier is
            // built from Modifier.Companion and 0.
            SpacerKt.Spacer(androidx.compose.foundation.layout.c_2.c(Modifier.Companion, 0), impl,
                    6);
            impl.endReplaceGroup();
        }
        return Unit.INSTANCE;
    }
}
