/*
 * A PopupWindow plus the shown flag that InAppWebViewClient sets so the window is displayed once.
 */
package ie.imobile.extremepush.ui;

import android.view.View;
import android.widget.PopupWindow;

/**
 * The in-app message's window; shown tells whether it has been shown.
 */
public class InAppWindow extends PopupWindow {
    public boolean shown;

    public InAppWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }
}
