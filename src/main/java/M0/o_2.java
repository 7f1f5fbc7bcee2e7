/*
 * Holds Compose's default and cancel FocusRequester instances in static fields, read once when the
 * class loads.
 */
package M0;

import androidx.compose.ui.focus.FocusRequester;

/** Compose's FocusRequester: b is Default, c Cancel. */
public final class o_2 {
    public static final FocusRequester b = FocusRequester.Companion.getDefault();
    public static final FocusRequester c = FocusRequester.Companion.getCancel();

    private o_2() {
    }
}
