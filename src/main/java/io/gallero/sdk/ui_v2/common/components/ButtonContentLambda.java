package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.Modifier;

import io.gallero.sdk.ui_v2.common.BackgroundStyle;
import io.gallero.sdk.ui_v2.common.GalleroColor;

import kotlin.jvm.functions.Function0;

import androidx.compose.foundation.layout.PaddingValues;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * Composable wrapper for a button. Kind 0 calls recomposeButton and any other kind calls
 * recomposeButtonAlternative. Both receive every captured field in constructor order.
 */
public final class ButtonContentLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final BackgroundStyle backgroundStyle;
    public final String text;
    public final String secondText;
    public final GalleroColor color;
    public final boolean enabled;
    public final Function0 onClick;
    public final boolean flag;
    public final boolean secondFlag;
    public final PaddingValues state;
    public final Function2 content;
    public final int changed;
    public final int changed1;
    public final int defaults;

    /**
     * Positional arguments: the two strings, the three booleans, then changed, changed1, defaults,
     * and finally kind. Swapping same-typed arguments compiles but passes the values to the wrong
     * slots.
     */
    public ButtonContentLambda(Modifier modifier, BackgroundStyle backgroundStyle, String str, String str2, GalleroColor galleroColor, boolean z, Function0 function0, boolean z2, boolean z3, PaddingValues s, Function2 function2, int i, int i2, int i3, int i4) {
        this.kind = i4;
        this.modifier = modifier;
        this.backgroundStyle = backgroundStyle;
        this.text = str;
        this.secondText = str2;
        this.color = galleroColor;
        this.enabled = z;
        this.onClick = function0;
        this.flag = z2;
        this.secondFlag = z3;
        this.state = s;
        this.content = function2;
        this.changed = i;
        this.changed1 = i2;
        this.defaults = i3;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int kind = this.kind;
        Composer composeScope = (Composer) obj;
        switch (kind) {
            case 0: {
                // Both branches unbox the second argument as an Integer. A null or non-Integer
                // argument fails with an exception.
                int intValue = ((Integer) obj2).intValue();
                return GalleroButtonKt.recomposeButton(this.modifier, this.backgroundStyle, this.text, this.secondText, this.color, this.enabled, this.onClick, this.flag, this.secondFlag, this.state, this.content, this.changed, this.changed1, this.defaults, composeScope, intValue);
            }
            default: {
                int intValue = ((Integer) obj2).intValue();
                return GalleroButtonKt.recomposeButtonAlternative(this.modifier, this.backgroundStyle, this.text, this.secondText, this.color, this.enabled, this.onClick, this.flag, this.secondFlag, this.state, this.content, this.changed, this.changed1, this.defaults, composeScope, intValue);
            }
        }
    }
}
