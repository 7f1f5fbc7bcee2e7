// Stand-in for React Native's status-bar module: the colour animation of setColor, under the
// compiler's name; a is its update listener's body.
package com.facebook.react.modules.statusbar;

import android.animation.ValueAnimator;
import android.app.Activity;

public final class StatusBarModule$setColor$1 {
    private StatusBarModule$setColor$1() {
    }

    /** The animated colour becomes the activity's status-bar colour. */
    public static void a(Activity activity, ValueAnimator animator) {
        activity.getWindow().setStatusBarColor((Integer) animator.getAnimatedValue());
    }
}
