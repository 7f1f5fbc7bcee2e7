/*
 * A Drawable that fills its bounds with a gradient and moves the highlight by changing the
 * shader's local matrix instead of building a new shader. onBoundsChange records the size, builds
 * the shader from the params' gradient arrays and tries to start the animator. Each draw then
 * turns the animator's fraction into an offset along the params' direction. params and animator
 * are public fields set from outside and may be null, in which case draw or startAnimation does
 * nothing. updateListener invalidates the drawable whenever an animator it listens to reports an
 * update.
 */
package shimmer;

import android.animation.ValueAnimator;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RadialGradient;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

/**
 * ShimmerDrawable draws a shiny light across any content drawn on this {@link Canvas}.
 */
public final class ShimmerDrawable extends Drawable {

    public final Paint paint;

    /**
     * The {@code ValueAnimator} responsible for animating the shimmer highlight.
     */
    public ValueAnimator animator;

    /**
     * Shimmer animation parameters.
     */
    public ShimmerParams params;

    /**
     * Holds only the size, anchored at 0,0; onBoundsChange writes it, and draw uses it both for
     * the rectangle and for the sweep lengths.
     */
    public final Rect bounds;

    public final Matrix matrix;

    /**
     * Invalidates this drawable whenever the animator updates its values.
     */
    public final ShimmerUpdateListener updateListener = new ShimmerUpdateListener(this);

    /**
     * Constructs an empty {@code ShimmerDrawable} that does not display a shimmer effect.
     */
    public ShimmerDrawable() {

        this.paint = new Paint();
        this.paint.setAntiAlias(true);

        this.bounds = new Rect();
        this.matrix = new Matrix();
    }

    @Override
    public void draw(Canvas canvas) {

        final ShimmerParams params = this.params;
        if (params == null) {
            return;
        }

        final Paint paint = this.paint;

        // No shader exists until updateShader has run with non-empty bounds and non-null params.
        if (paint.getShader() == null) {
            return;
        }

        // The tangent of the tilt angle; the default 20 degrees gives about 0.364.
        final float tilt = (float) Math.tan(Math.toRadians(params.tilt));

        final Rect bounds = this.bounds;

        // Each sweep length is one side plus the tilt times the other side. Example: 100x50 bounds
        // at 20 degrees give d ≈ 50 + 36.4 = 86.4 and d2 ≈ 100 + 18.2 = 118.2.
        final float d = (bounds.height() + tilt * bounds.width());
        final float d2 = (bounds.width() + tilt * bounds.height());

        // Without an animator the fraction is 0, so the highlight stays at its starting offset.
        final float value = ((animator != null) ? animator.getAnimatedFraction() : 0f);

        final float xt;
        final float yt;

        // Offset of the highlight along the sweep direction
        //noinspection SwitchIntDef
        switch (params.direction) {

            // Directions 1 and 3 move along y with their endpoints in opposite order; 2 and every
            // other value move along x. Only one axis gets a non-zero offset.
            case 1: {
                yt = com.google.crypto.tink.shaded.protobuf.a_2.d(d, -d, value, -d);
                xt = 0;
                break;
            }

            case 2: {
                xt = com.google.crypto.tink.shaded.protobuf.a_2.d(-d2, d2, value, d2);
                yt = 0;
                break;
            }

            case 3: {
                yt = com.google.crypto.tink.shaded.protobuf.a_2.d(-d, d, value, d);
                xt = 0;
                break;
            }

            case 0:
            default: {
                xt = com.google.crypto.tink.shaded.protobuf.a_2.d(d2, -d2, value, -d2);
                yt = 0;
                break;
            }
        }

        final Matrix matrix = this.matrix;

        // Resetting first keeps offsets from piling up across frames. The rotation about the
        // centre applies the tilt, and postTranslate then shifts the result along the unrotated
        // canvas axes.
        matrix.reset();
        matrix.setRotate(params.tilt, bounds.width() / 2.0f, bounds.height() / 2.0f);

        matrix.postTranslate(xt, yt);

        // Changing only the local matrix moves the highlight without creating a new shader each
        // frame.
        this.paint.getShader().setLocalMatrix(matrix);

        canvas.drawRect(bounds, this.paint);
    }

    /**
     * Both alpha and the color filter are ignored.
     */
    @Override
    public void setAlpha(int i) {}

    @Override
    public void setColorFilter(ColorFilter colorFilter) {}

    @Override
    public int getOpacity() {

        final ShimmerParams params = this.params;
        // Null params count as opaque, while the default params are translucent because
        // clipToChildren and repeatEnabled both start true.
        final boolean translucent = ((params != null) && (params.clipToChildren || params.repeatEnabled));

        return (translucent ? PixelFormat.TRANSLUCENT : PixelFormat.OPAQUE);
    }

    /**
     * Starts the {@link ValueAnimator} if it exists and hasn't started already, auto start is
     * enabled and a callback is attached.
     */
    public void startAnimation() {

        final ValueAnimator animator = this.animator;
        // Any one of these checks can stop the start; the next bounds change tries again.
        if ((animator == null) || animator.isStarted()) {
            return;
        }

        final ShimmerParams params = this.params;
        if ((params == null) || !params.autoStart) {
            return;
        }

        // Without a Drawable.Callback nothing would redraw the drawable, so the animator is not
        // started.
        if (getCallback() != null) {
            animator.start();
        }
    }

    /**
     * Sets the shader of the drawing {@link Paint} object.
     */
    public void updateShader() {

        final Rect bounds = this.getBounds();

        final int boundsWidth = bounds.width();
        final int boundsHeight = bounds.height();

        // Empty bounds leave any earlier shader in place.
        if ((boundsWidth == 0) || (boundsHeight == 0)) {
            return;
        }

        final ShimmerParams params = this.params;
        if (params == null) {
            return;
        }

        // Example: a width ratio of 1 on 200-pixel-wide bounds gives 200, while a fixedWidth of 80
        // gives 80 whatever the bounds.
        final int width = ((params.fixedWidth > 0)
            ? params.fixedWidth
            : Math.round(boundsWidth * params.widthRatio));
        final int height = ((params.fixedHeight > 0)
            ? params.fixedHeight
            : Math.round(boundsHeight * params.heightRatio));

        final Shader shader;

        //noinspection SwitchIntDef
        switch (params.shape) {

            case 1: {
                // The radius is the larger side divided by √2; for example, 200x100 gives about
                // 141.4.
                shader = new RadialGradient(
                    width / 2.0f,
                    height / 2.0f,
                    (float) (Math.max(width, height) / Math.sqrt(2.0)),
                    params.gradientColors,
                    params.gradientPositions,
                    Shader.TileMode.CLAMP
                );
                break;
            }
            case 0:
            default: {

                // Directions 1 and 3 run the gradient from the top down to height, and the others
                // from the left across to width. The colors and stops come from the params arrays,
                // which hold zeros until buildParams fills them.
                final boolean reverse = ((params.direction == 1)
                    || (params.direction == 3));

                shader = new LinearGradient(
                    0.0f,
                    0.0f,
                    (reverse ? 0 : width),
                    (reverse ? height : 0),
                    params.gradientColors,
                    params.gradientPositions,
                    Shader.TileMode.CLAMP
                );
                break;
            }
        }

        this.paint.setShader(shader);
    }

    @Override
    public void onBoundsChange(Rect rect) {

        super.onBoundsChange(rect);

        final int width = rect.width();
        final int height = rect.height();

        // Only width and height are kept; the rect's left and top are dropped.
        this.bounds.set(0, 0, width, height);

        // The shader is rebuilt for the new size before startAnimation is attempted.
        this.updateShader();
        this.startAnimation();
    }
}
