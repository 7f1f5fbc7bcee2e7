/*
 * Packages a modifier, a GalleroAlertDialog, three callbacks and an int so that a Composer and an
 * int can later run one of two GalleroAlertDialogKt button renderers. The kind chosen at
 * construction picks the renderer. The stored values pass through unchanged, followed by the
 * composer and the integer given at call time.
 */
package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.Modifier;

import io.gallero.sdk.ui_v2.common.GalleroAlertDialog;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

public final class AlertDialogContentLambda implements Function2 {
    public final int kind;
    public final Function0 firstAction;
    public final Function0 secondAction;
    public final Function0 thirdAction;
    public final GalleroAlertDialog dialog;
    public final Modifier modifier;
    public final int changed;

    public AlertDialogContentLambda(Modifier modifier, GalleroAlertDialog galleroAlertDialog, Function0 composeCallback, Function0 composeCallback2, Function0 composeCallback3, int changed, int kind) {
        this.kind = kind;
        this.modifier = modifier;
        this.dialog = galleroAlertDialog;
        this.firstAction = composeCallback;
        this.secondAction = composeCallback2;
        this.thirdAction = composeCallback3;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        // The second argument must be a boxed Integer; a Long or any other Number makes this cast
        // throw ClassCastException.
        int intValue = ((Integer) obj2).intValue();
        // Kind 0 selects the three-button renderer. Every other kind, such as 1 or -5, falls to
        // renderButtonsSection, so no kind is rejected.
        switch (this.kind) {
            case 0:
                return GalleroAlertDialogKt.renderThreeButtonsSection(this.modifier, this.dialog, this.firstAction, this.secondAction, this.thirdAction, this.changed, composeScope, intValue);
            default:
                return GalleroAlertDialogKt.renderButtonsSection(this.modifier, this.dialog, this.firstAction, this.secondAction, this.thirdAction, this.changed, composeScope, intValue);
        }
    }
}
