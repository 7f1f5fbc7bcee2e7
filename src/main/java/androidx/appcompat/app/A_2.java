/*
 * Holds the window whose callback is told when the action menu closes.
 */
package androidx.appcompat.app;

import android.view.Window;

import androidx.appcompat.view.menu.MenuBuilder;

/** AppCompat's ToolbarActionBar: f is the window whose callback hears of menu panels. */
public class A_2 {
    public Window f;

    /** Closing the action menu: the window callback is told that the panel closed. */
    public void n(MenuBuilder menu) {
        // f must be set before n is called, because a null window throws here.
        Window.Callback callback = f.getCallback();
        // A window with no callback is skipped, so no one is notified.
        if (callback != null) {
            callback.onPanelClosed(108, menu);
        }
    }
}
