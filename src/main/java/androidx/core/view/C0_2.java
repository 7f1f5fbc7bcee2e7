/*
 * Wraps one compat insets controller made for the given window and forwards every call to it
 * unchanged, so all bar appearance, visibility and behavior changes land on that window.
 */
package androidx.core.view;

import android.view.Window;

/**
 * WindowInsetsControllerCompat under the shrinker's name (C0_2 to G0_2 are its per-API forms): E and
 * F make the status and navigation bar icons dark, K shows and v hides bars of the given types, J
 * sets how hidden bars come back.
 */
public class C0_2 {
    private final WindowInsetsControllerCompat controller;

    public C0_2(Window window, m4.c_2 keyboardController) {
        // Only the view field of the passed m4.c_2 is read, and this one controller is then reused
        // by every method.
        controller = new WindowInsetsControllerCompat(window, keyboardController.view);
    }

    public void E(boolean light) {
        controller.setAppearanceLightStatusBars(light);
    }

    public void F(boolean light) {
        controller.setAppearanceLightNavigationBars(light);
    }

    public void K(int types) {
        controller.show(types);
    }

    public void v(int types) {
        controller.hide(types);
    }

    public void J(int behavior) {
        controller.setSystemBarsBehavior(behavior);
    }
}
