/*
 * Holds the arguments for a dialog skeleton renderer and replays them when invoked with a Composer
 * and an int: a modifier, two ButtonConfiguration values, two three-argument content functions, a
 * GalleroColor and two ints. Kind 0 calls renderDialogSkeleton and any other kind calls
 * renderDialogSkeletonContent. Both receive the same arguments in the same order, with the
 * call-time composer and integer last, and the renderer's result is returned as is.
 */
package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.Modifier;

import io.gallero.sdk.ui_v2.common.ButtonConfiguration;
import io.gallero.sdk.ui_v2.common.GalleroColor;

import kotlin.jvm.functions.Function3;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class AlertDialogLambda implements Function2 {
    public final int kind;
    public final Modifier modifier;
    public final ButtonConfiguration buttonConfiguration;
    public final ButtonConfiguration buttonConfiguration2;
    public final Function3 content;
    public final Function3 content2;
    public final GalleroColor color;
    public final int changed;
    public final int defaults;

    /**
     * kind comes last in the parameter list but is stored first. changed and defaults are kept
     * exactly as given and are never altered by this class.
     */
    public AlertDialogLambda(Modifier modifier, ButtonConfiguration buttonConfiguration, ButtonConfiguration buttonConfiguration2, Function3 composableContent, Function3 composableContent2, GalleroColor galleroColor, int changed, int defaults, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.buttonConfiguration = buttonConfiguration;
        this.buttonConfiguration2 = buttonConfiguration2;
        this.content = composableContent;
        this.content2 = composableContent2;
        this.color = galleroColor;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        // Only an Integer is accepted here. The button content lambdas read any Number, but here a
        // different boxed type throws ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return GalleroAlertDialogKt.renderDialogSkeleton(this.modifier, this.buttonConfiguration, this.buttonConfiguration2, this.content, this.content2, this.color, this.changed, this.defaults, composeScope, intValue);
            default:
                return GalleroAlertDialogKt.renderDialogSkeletonContent(this.modifier, this.buttonConfiguration, this.buttonConfiguration2, this.content, this.content2, this.color, this.changed, this.defaults, composeScope, intValue);
        }
    }
}
