/*
 * Captures the arguments of one of three composable calls (dynamic top bar, top bar content or a
 * button) so the call can be replayed as a two-argument function of composer and flags. The three
 * constructors set kind and fill shared slots: modifier, buttonConfiguration, painter, enabled,
 * onClick and the flag fields keep one meaning, while firstArgument to fourthArgument are Object
 * slots whose types depend on kind. invoke casts them back and forwards everything to
 * renderDynamicTopBar, renderTopBarContent or GalleroButtonKt.invokeGalleroButton, returning that
 * call's result.
 */
package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.Modifier;

import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.GalleroColor;
import io.gallero.sdk.ui_v2.common.StyledText;
import io.gallero.sdk.ui_v2.common.TopBarMode;

import kotlin.jvm.functions.Function2;

import androidx.compose.ui.text.TextStyle;

import androidx.compose.runtime.Composer;

import androidx.compose.ui.graphics.painter.Painter;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function0;
import androidx.compose.ui.graphics.vector.ImageVector;
import androidx.compose.foundation.layout.PaddingValues;

public final class TopBarLambda implements Function2 {
    // 0 = dynamic top bar, 1 = top bar content, 2 = gallero button
    public final int kind;
    public final Modifier modifier;
    public final ButtonConfiguration buttonConfiguration;
    public final Painter painter;
    /**
     * StyledText title for kinds 0 and 1, ImageVector icon for kind 2.
     */
    public final Object firstArgument;
    public final boolean enabled;
    /**
     * TopBarMode for kinds 0 and 1, PaddingValues for kind 2.
     */
    public final Object secondArgument;
    public final Function0 onClick;
    /**
     * GalleroColor for kinds 0 and 1, TextStyle for kind 2.
     */
    public final Object thirdArgument;
    /**
     * Function3 content for kinds 0 and 1, String text for kind 2.
     */
    public final Object fourthArgument;
    public final int changedFlags;
    public final int defaultFlags;

    /**
     * Kind 2 constructor; painter and buttonConfiguration go into their named fields, not the
     * generic slots.
     */
    public TopBarLambda(Modifier modifier, ButtonConfiguration buttonConfiguration, Painter painter,
            ImageVector firstArgument, boolean enabled, PaddingValues secondArgument, Function0 onClick,
            TextStyle thirdArgument, String fourthArgument, int changedFlags, int defaultFlags) {
        kind = 2;
        this.modifier = modifier;
        this.buttonConfiguration = buttonConfiguration;
        this.painter = painter;
        this.firstArgument = firstArgument;
        this.enabled = enabled;
        this.secondArgument = secondArgument;
        this.onClick = onClick;
        this.thirdArgument = thirdArgument;
        this.fourthArgument = fourthArgument;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    @Override
    public final Object invoke(Object o, Object o1) {
        // Any kind other than 0 or 1 goes to the button branch.
        switch (kind) {
            case 0:
                {
                    StyledText title = (StyledText) this.firstArgument;
                    TopBarMode mode = (TopBarMode) secondArgument;
                    GalleroColor color = (GalleroColor) this.thirdArgument;
                    Function3 content = (Function3) this.fourthArgument;
                    Composer composer = (Composer) o;
                    // o1 is cast straight to Integer, so another boxed number type would throw
                    // ClassCastException.
                    int intValue = (Integer) o1;
                    return GalleroCommonTopBarKt.renderDynamicTopBar(modifier, title, mode, color, enabled,
                            buttonConfiguration, onClick, painter, content, changedFlags, defaultFlags, composer,
                            intValue);
                }
            case 1:
                {
                    TopBarMode mode = (TopBarMode) secondArgument;
                    StyledText title = (StyledText) this.firstArgument;
                    GalleroColor color = (GalleroColor) this.thirdArgument;
                    Function3 content = (Function3) this.fourthArgument;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    // Kinds 0 and 1 cast the slots identically and pass arguments in the same
                    // order; only the target function differs.
                    return GalleroCommonTopBarKt.renderTopBarContent(modifier, title, mode, color, enabled,
                            buttonConfiguration, onClick, painter, content, changedFlags, defaultFlags, composer,
                            intValue);
                }
            default:
                {
                    ImageVector icon = (ImageVector) this.firstArgument;
                    PaddingValues padding = (PaddingValues) secondArgument;
                    TextStyle textStyle = (TextStyle) this.thirdArgument;
                    String text = (String) this.fourthArgument;
                    Composer composer = (Composer) o;
                    int intValue = (Integer) o1;
                    return GalleroButtonKt.invokeGalleroButton(modifier, buttonConfiguration, painter, icon, enabled,
                            padding, onClick, textStyle, text, changedFlags, defaultFlags, composer, intValue);
                }
        }
    }

    /**
     * Kind 0 constructor: title, mode and color fill the first three slots, and the content lambda
     * goes into fourthArgument after the named fields.
     */
    public TopBarLambda(Modifier modifier, StyledText firstArgument, TopBarMode secondArgument,
            GalleroColor thirdArgument, boolean enabled, ButtonConfiguration buttonConfiguration,
            Function0 onClick, Painter painter, Function3 fourthArgument, int changedFlags,
            int defaultFlags) {
        kind = 0;
        this.modifier = modifier;
        this.firstArgument = firstArgument;
        this.secondArgument = secondArgument;
        this.thirdArgument = thirdArgument;
        this.enabled = enabled;
        this.buttonConfiguration = buttonConfiguration;
        this.onClick = onClick;
        this.painter = painter;
        this.fourthArgument = fourthArgument;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }

    /**
     * Kind 1 constructor takes the mode before the title but stores both in the same slots as kind
     * 0, so invoke can read them alike.
     */
    public TopBarLambda(Modifier modifier, TopBarMode secondArgument, boolean enabled,
            ButtonConfiguration buttonConfiguration, StyledText firstArgument, GalleroColor thirdArgument,
            Function0 onClick, Painter painter, Function3 fourthArgument, int changedFlags,
            int defaultFlags) {
        kind = 1;
        this.modifier = modifier;
        this.secondArgument = secondArgument;
        this.enabled = enabled;
        this.buttonConfiguration = buttonConfiguration;
        this.firstArgument = firstArgument;
        this.thirdArgument = thirdArgument;
        this.onClick = onClick;
        this.painter = painter;
        this.fourthArgument = fourthArgument;
        this.changedFlags = changedFlags;
        this.defaultFlags = defaultFlags;
    }
}
