package shimmer;

public final class ShimmerDefaults extends ShimmerBuilderBase {

    /**
     * The default constructor sets repeatEnabled to true.
     */
    public ShimmerDefaults() {
        super();
        // Set after super(), so it holds whatever the base defaults are.
        params.repeatEnabled = true;
    }
}
