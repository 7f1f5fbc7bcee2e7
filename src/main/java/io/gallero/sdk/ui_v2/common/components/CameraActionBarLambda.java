/*
 * Binds a RoundButton, a State, a callback and an int for one of three camera action bar button
 * renderers, then runs that renderer when given a Composer and an int. Kind 0 selects
 * cameraModuleButtonContent, kind 1 flashButtonContent, and any other kind zoomButtonContent. Each
 * receives the stored values followed by the call-time arguments.
 */
package io.gallero.sdk.ui_v2.common.components;

import io.gallero.sdk.ui_v2.common.RoundButton;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.State;

public final class CameraActionBarLambda implements Function2 {
    public final int kind;
    public final RoundButton button;
    public final Function1 callback;
    public final State state;
    public final int changed;

    /**
     * The constructor takes the state before the callback, the same order in which invoke passes
     * them on.
     */
    public CameraActionBarLambda(RoundButton roundButton, State state, Function1 callback, int changed, int kind) {
        this.kind = kind;
        this.button = roundButton;
        this.state = state;
        this.callback = callback;
        this.changed = changed;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        Composer composeScope = (Composer) obj;
        int intValue = ((Integer) obj2).intValue();
        switch (this.kind) {
            case 0:
                return GalleroCameraActionBarKt.cameraModuleButtonContent(this.button, this.state, this.callback, this.changed, composeScope, intValue);
            case 1:
                return GalleroCameraActionBarKt.flashButtonContent(this.button, this.state, this.callback, this.changed, composeScope, intValue);
            default:
                return GalleroCameraActionBarKt.zoomButtonContent(this.button, this.state, this.callback, this.changed, composeScope, intValue);
        }
    }
}
