package shimmer;

import android.graphics.RectF;

/**
 * Shimmer animation parameters.
 */
public final class ShimmerParams {

    /**
     * The default -1 equals ValueAnimator.INFINITE, and repeatMode's default 1 equals
     * ValueAnimator.RESTART.
     */
    public final int repeatCount;

    public final int repeatMode;

    /**
     * The color of the area around the highlight.
     */
    public int baseColor;

    /**
     * 1 selects a radial gradient, any other value a linear one.
     */
    public final int shape;

    /**
     * Fixed width in pixels for the shimmer shape; 0 or less uses {@link #widthRatio}.
     */
    public final int fixedWidth;

    /**
     * Fixed height in pixels for the shimmer shape; 0 or less uses {@link #heightRatio}.
     */
    public final int fixedHeight;

    public final float heightRatio;

    public final float widthRatio;

    /**
     * dropoffOffset and dropoffSize are fractions of the gradient length. buildParams clamps the
     * resulting stops to 0..1.
     */
    public float dropoffOffset;

    public final float dropoffSize;

    /**
     * Rotation angle of the shimmer highlight in degrees.
     */
    public float tilt;

    public final boolean clipToChildren;

    /**
     * If true, the drawable starts the animation as soon as it can.
     */
    public boolean autoStart;

    public boolean repeatEnabled;

    /**
     * Four stops each. buildParams fills them and updateShader reads them, so keep the length at
     * four.
     */
    public final float[] gradientPositions = new float[4];

    public final int[] gradientColors = new int[4];

    /**
     * Direction in which the highlight moves.
     */
    public int direction;

    public long startTimeMs;

    /**
     * The color of the highlight.
     */
    public int highlightColor;

    public long durationMs;

    /**
     * Every field is assigned here, including the final ones, which cannot change afterwards.
     */
    public ShimmerParams() {

        new RectF();
        direction = 0;
        highlightColor = -1;
        baseColor = 1291845631;
        shape = 0;
        fixedWidth = 0;
        fixedHeight = 0;
        widthRatio = 1.0f;
        heightRatio = 1.0f;
        dropoffOffset = 0.0f;
        dropoffSize = 0.5f;
        tilt = 20.0f;
        clipToChildren = true;
        autoStart = true;
        repeatEnabled = true;
        repeatCount = -1;
        repeatMode = 1;
        durationMs = 1000L;
    }
}
