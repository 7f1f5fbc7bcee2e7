/*
 * Routes each animation frame to one target, chosen by the kind code fixed at construction, and
 * casts both target and animated value to the types that code expects. Kinds 0, 3 and the default
 * case read the value as a Float, and kind 7 reads an Int colour. Kinds 2, 4, 5 and 6 hand the
 * whole animator to another listener or helper. A target or value of the wrong type makes the cast
 * throw on the first frame.
 */
package app.ui.animation

import android.animation.ValueAnimator
import android.app.Activity
import android.view.Window
import androidx.camera.view.ScreenFlashView
import androidx.drawerlayout.widget.DrawerLayout as h
import com.airbnb.lottie.AsyncUpdates
import com.airbnb.lottie.LottieDrawable
import com.facebook.react.modules.statusbar.`StatusBarModule$setColor$1`
import com.google.android.material.internal.ClippableRoundedCornerLayout
import com.google.android.material.motion.MaterialMainContainerBackHelper
import com.google.android.material.navigation.DrawerLayoutUtils
import io.gallero.sdk.barcode.ui.BarcodePolygonsView
import io.gallero.sdk.ui.FadeAnimationView
import logging.CameraLog as Logger
import views.AlphaHolder

/**
 * Update listener shared by several animators; [kind] selects how [target] is cast
 * and what the animated value is applied to.
 */
class AnimationUpdateListener(@JvmField val target: Any, @JvmField val kind: Int) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animation: ValueAnimator) {
        when (kind) {
            // Reads the value once for logging and once for alpha, so the animator must produce
            // Float values.
            0 -> {
                val view = target as ScreenFlashView
                Logger.debug("ScreenFlashView", "animateToFullOpacity: value = " + (animation.animatedValue as Float))
                view.alpha = animation.animatedValue as Float
            }
            1 -> {
                val drawable = target as LottieDrawable
                val asyncUpdates = drawable.asyncUpdates
                // A null value counts as AUTOMATIC. Lottie keeps its layer's progress private, so both paths
                // ask for a redraw.
                if ((asyncUpdates ?: AsyncUpdates.AUTOMATIC) == AsyncUpdates.ENABLED) {
                    drawable.invalidateSelf()
                } else {
                    drawable.invalidateSelf()
                }
            }
            2 -> `StatusBarModule$setColor$1`.a(target as Activity, animation)
            3 -> (target as ClippableRoundedCornerLayout).updateCornerRadius(animation.animatedValue as Float)
            // Fetches the drawer's scrim-close listener on every frame and forwards the current
            // frame to it.
            4 -> DrawerLayoutUtils.getScrimCloseAnimatorUpdateListener(target as h).onAnimationUpdate(animation)
            5 -> BarcodePolygonsView.a(target as BarcodePolygonsView, animation)
            6 -> FadeAnimationView.ier(target as FadeAnimationView, animation)
            // The status bar colour is set from an Int value, so this animator must produce Int
            // values rather than Floats.
            7 -> {
                val window = target as Window
                window.statusBarColor = animation.animatedValue as Int
            }
            else -> {
                val holder = target as AlphaHolder
                val view = holder.view
                view.alpha = animation.animatedValue as Float
            }
        }
    }
}
