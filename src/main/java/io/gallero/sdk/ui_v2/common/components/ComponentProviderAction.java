/*
 * Serves as one no-argument function type for many default and placeholder values, with an integer
 * kind selecting which factory supplies the result. Kinds 0 to 28 each map to exactly one call,
 * and its return value is passed back. The mapping does not follow the numeric suffixes: kind 0
 * calls noOpBarButtonClick4, while kind 14 calls noOpBarButtonClick1. Any other kind, negative or
 * above 28, calls missingNavHostController and returns null once that call completes.
 */
package io.gallero.sdk.ui_v2.common.components;

import io.gallero.sdk.ui_v2.common.utils.ComposeUtilsKt;
import io.gallero.sdk.ui_v2.common.utils.NavHostControllerProviderKt;

import kotlin.jvm.functions.Function0;

public final class ComponentProviderAction implements Function0 {
    public final int kind;

    /**
     * No range check is made here. An out-of-range kind is not rejected and only lands in the
     * default branch when invoked.
     */
    public ComponentProviderAction(int kind) {
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        switch (this.kind) {
            case 0:
                // Cases 0 to 14 draw on GalleroButtonKt and mix bar button and plain button
                // factories in no numeric order. The kind for a given factory has to be read off
                // this switch, not inferred from its suffix.
                return GalleroButtonKt.noOpBarButtonClick4();
            case 1:
                return GalleroButtonKt.noOpBarButtonClick5();
            case 2:
                return GalleroButtonKt.noOpBarButtonClick9();
            case 3:
                return GalleroButtonKt.noOpBarButtonClick6();
            case 4:
                return GalleroButtonKt.noOpBarButtonClick8();
            case 5:
                return GalleroButtonKt.noOpBarButtonClick2();
            case 6:
                return GalleroButtonKt.noOpButtonClick4();
            case 7:
                return GalleroButtonKt.noOpButtonClick3();
            case 8:
                return GalleroButtonKt.noOpButtonClick5();
            case 9:
                return GalleroButtonKt.noOpButtonClick2();
            case 10:
                return GalleroButtonKt.noOpButtonClick6();
            case 11:
                return GalleroButtonKt.noOpButtonClick1();
            case 12:
                return GalleroButtonKt.noOpBarButtonClick3();
            case 13:
                return GalleroButtonKt.noOpBarButtonClick7();
            case 14:
                return GalleroButtonKt.noOpBarButtonClick1();
            case 15:
                // Cases 15 to 19 use GalleroCommonTopBarKt. Case 15 builds a default top bar
                // configuration, and the others return its empty actions.
                return GalleroCommonTopBarKt.createDefaultLocalTopBarConfiguration();
            case 16:
                return GalleroCommonTopBarKt.emptyNoIconAction();
            case 17:
                return GalleroCommonTopBarKt.emptyNoCloseButtonAction();
            case 18:
                return GalleroCommonTopBarKt.emptyNoIconNoTitleAction();
            case 19:
                return GalleroCommonTopBarKt.emptyPreviewAction();
            case 20:
                // Cases 20 to 22 use static methods of GalleroDialogHandler rather than a
                // file-level Kt class.
                return GalleroDialogHandler.defaultOkClick();
            case 21:
                return GalleroDialogHandler.defaultActionClick();
            case 22:
                return GalleroDialogHandler.defaultCancelClick();
            case 23:
                return GalleroModalDialogKt.noOpUnit();
            case 24:
                return GalleroSnapButtonKt.noOpSnapButtonClick3();
            case 25:
                return GalleroSnapButtonKt.noOpSnapButtonClick1();
            case 26:
                return GalleroSnapButtonKt.noOpSnapButtonClick2();
            case 27:
                return GalleroZoomElementScopeKt.missingZoomScope();
            case 28:
                return ComposeUtilsKt.defaultLocalValue();
            default:
                // The result of missingNavHostController is discarded, so the default branch
                // yields null rather than whatever that call returns.
                NavHostControllerProviderKt.missingNavHostController();
                return null;
        }
    }
}
