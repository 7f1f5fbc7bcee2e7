/*
 * Two ordering directions, each with a fixed upper-snake-case label that toString returns instead
 * of the constant name.
 */
package app.platform.compat;

public enum Metric {
    LowerIsBetter("LOWER_IS_BETTER"),
    HigherIsBetter("HIGHER_IS_BETTER");

    public final String label;

    Metric(String label) {
        this.label = label;
    }

    @Override
    public final String toString() {
        return label;
    }
}
