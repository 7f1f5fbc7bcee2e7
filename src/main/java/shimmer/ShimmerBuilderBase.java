/*
 * Owns one ShimmerParams and derives its four gradient colors and stop positions from the shape,
 * the two colors and the dropoff settings. buildParams writes into the params' own arrays and
 * returns that same object, so every caller shares one mutable instance.
 */
package shimmer;

/**
 * Base class holding a {@link ShimmerParams} instance.
 */
public abstract class ShimmerBuilderBase {

    public final ShimmerParams params = new ShimmerParams();

    /**
     * Fills the gradient colors and positions from the current parameters and returns them.
     */
    public final ShimmerParams buildParams() {

        final ShimmerParams params = this.params;

        final int[] gradientColors = params.gradientColors;
        // Linear shapes get base, highlight, highlight, base, which makes the highlight a band in
        // the middle; the radial shape puts the highlight on the inner two stops and base on the
        // outer two.
        if (params.shape != 1) {
            gradientColors[0] = params.baseColor;
            gradientColors[2] = gradientColors[1] = params.highlightColor;
            gradientColors[3] = params.baseColor;
        } else {
            gradientColors[1] = gradientColors[0] = params.highlightColor;
            gradientColors[3] = gradientColors[2] = params.baseColor;
        }

        final float[] gradientPositions = params.gradientPositions;
        if (params.shape != 1) {
            // With the defaults (offset 0, size 0.5) the stops come out as 0.25, 0.4995, 0.5005
            // and 0.75. The 1e-3 keeps the two highlight stops apart, and the clamps keep each
            // stop between 0 and 1.
            gradientPositions[0] = Math.max((1.0f - params.dropoffOffset - params.dropoffSize) / 2.0f, 0.0f);
            gradientPositions[1] = Math.max((1.0f - params.dropoffOffset - 1e-3f) / 2.0f, 0.0f);
            gradientPositions[2] = Math.min((1.0f + params.dropoffOffset + 1e-3f) / 2.0f, 1.0f);
            gradientPositions[3] = Math.min((1.0f + params.dropoffOffset + params.dropoffSize) / 2.0f, 1.0f);
        } else {
            // The radial defaults give 0, 0, 0.5 and 1, so the highlight sits at the centre and
            // fades to base by half the radius.
            gradientPositions[0] = 0.0f;
            gradientPositions[1] = Math.min(params.dropoffOffset, 1.0f);
            gradientPositions[2] = Math.min(params.dropoffOffset + params.dropoffSize, 1.0f);
            gradientPositions[3] = 1.0f;
        }

        return params;
    }
}
