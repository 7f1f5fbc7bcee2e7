/*
 * An animator update listener that calls invalidateSelf on its ShimmerDrawable at every update, so
 * draw runs again with the new animated fraction.
 */
package shimmer;

import android.animation.ValueAnimator;

public final class ShimmerUpdateListener implements ValueAnimator.AnimatorUpdateListener {

    public final ShimmerDrawable shimmerDrawable;

    public ShimmerUpdateListener(ShimmerDrawable shimmerDrawable) {
        this.shimmerDrawable = shimmerDrawable;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        shimmerDrawable.invalidateSelf();
    }
}
