/*
 * Holds only the view it was built for, in a final public field.
 */
package insets;

import android.view.View;

/** WindowInsetsControllerCompat below API 30, working on the view. */
public final class LegacyInsetsController {
    public final View view;

    public LegacyInsetsController(View view) {
        this.view = view;
    }
}
