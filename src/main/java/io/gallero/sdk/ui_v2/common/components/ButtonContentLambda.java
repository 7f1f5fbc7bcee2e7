/*
 * Stores the full set of arguments of a button call, from modifier and styling through the click
 * handler, flags, padding and content to three ints. It replays them when invoked with a Composer
 * and an int. Kind 0 forwards to GalleroButtonKt.recomposeButton and any other kind to
 * recomposeButtonAlternative. Both get the identical argument list with the call-time composer and
 * integer appended, and no value is checked or changed on the way through.
 */
package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.Modifier;

import io.gallero.sdk.ui_v2.common.BackgroundStyle;
import io.gallero.sdk.ui_v2.common.GalleroColor;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class ButtonContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final BackgroundStyle backgroundStyle;
    public final String accessibilityDescription;
    public final String tag;
    public final GalleroColor contentColor;
    public final boolean visible;
    public final Function0 onClick;
    public final boolean enabled;
    public final boolean isLoading;
    public final PaddingValues contentPadding;
    public final Function2 content;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * There are fifteen parameters. The last, kind, picks the target function, and the three ints
     * before it are stored in order as changed, changed1 and defaults.
     */
    public ButtonContentLambda(Modifier modifier, BackgroundStyle backgroundStyle, String accessibilityDescription, String tag, GalleroColor contentColor, boolean visible, Function0 onClick, boolean enabled, boolean isLoading, PaddingValues contentPadding, Function2 content, int changed, int changed1, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.backgroundStyle = backgroundStyle;
        this.accessibilityDescription = accessibilityDescription;
        this.tag = tag;
        this.contentColor = contentColor;
        this.visible = visible;
        this.onClick = onClick;
        this.enabled = enabled;
        this.isLoading = isLoading;
        this.contentPadding = contentPadding;
        this.content = content;
        this.changed = changed;
        this.changed1 = changed1;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        switch (this.kind) {
            case 0: {
                // The flags are unboxed inside each case rather than once before the switch. Both
                // cases require a boxed Integer and throw ClassCastException for any other type.
                int intValue = ((Integer) obj2).intValue();
                return GalleroButtonKt.recomposeButton(this.modifier, this.backgroundStyle, this.accessibilityDescription, this.tag, this.contentColor, this.visible, this.onClick, this.enabled, this.isLoading, this.contentPadding, this.content, this.changed, this.changed1, this.defaults, composeScope, intValue);
            }
            default: {
                int intValue = ((Integer) obj2).intValue();
                return GalleroButtonKt.recomposeButtonAlternative(this.modifier, this.backgroundStyle, this.accessibilityDescription, this.tag, this.contentColor, this.visible, this.onClick, this.enabled, this.isLoading, this.contentPadding, this.content, this.changed, this.changed1, this.defaults, composeScope, intValue);
            }
        }
    }
}
