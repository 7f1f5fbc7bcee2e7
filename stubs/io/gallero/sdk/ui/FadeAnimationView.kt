// Stand-in for the scanner SDK's older fading view: ier is its animator's update listener.
package io.gallero.sdk.ui

import android.animation.ValueAnimator
import android.content.Context
import android.view.View

open class FadeAnimationView(context: Context) : View(context) {
  companion object {
    /** The animated value is the view's opacity. */
    @JvmStatic
    fun ier(view: FadeAnimationView, animator: ValueAnimator) {
      view.alpha = animator.animatedValue as Float
    }
  }
}
