/*
 * A single Function2 serves two restart callbacks. $$caseIndex chooses which composable to call
 * again, passing the saved modifier, argument, changed and defaults along with the composer and
 * flags it receives.
 */
package io.gallero.sdk.ui_v2.common.components;

import androidx.compose.ui.Modifier;

import kotlin.jvm.functions.Function2;

import androidx.compose.runtime.Composer;

/**
 * The type of argument depends on $$caseIndex: 0 expects an IFinderConfiguration, anything else a
 * GalleroDialogHandler.
 */
public final class FinderOverlayOrDialogRestartLambda implements Function2 {
    public final int $$caseIndex;

    public final Modifier modifier;

    /**
     * The argument is stored untyped and cast on every invoke, so a wrong type for the case only
     * throws ClassCastException when invoke runs.
     */
    public final Object argument;

    /**
     * Both changed and defaults are handed back unchanged on every call.
     */
    public final int changed;

    public final int defaults;

    public FinderOverlayOrDialogRestartLambda(Modifier modifier, Object argument, int changed, int defaults, int caseIndex) {
        this.$$caseIndex = caseIndex;
        this.modifier = modifier;
        this.argument = argument;
        this.changed = changed;
        this.defaults = defaults;
    }

    @Override
    public final Object invoke(Object composer, Object flags) {
        switch (this.$$caseIndex) {
            case 0:
                IFinderConfiguration configuration = (IFinderConfiguration) this.argument;
                // The composable's result becomes this call's result without change.
                return GalleroFinderOverlayKt.recomposeFinderOverlay(this.modifier, configuration, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
            default:
                GalleroDialogHandler dialogHandler = (GalleroDialogHandler) this.argument;
                return GalleroModalDialogKt.recomposeModalDialog(this.modifier, dialogHandler, this.changed, this.defaults, (Composer) composer, ((Integer) flags).intValue());
        }
    }
}
