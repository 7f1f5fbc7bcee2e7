/*
 * An immutable holder of four ValueProviders, a start and an end Part, and a DrawState. All are
 * set once in the constructor and read through public final fields.
 */
package assembly;

import draw.DrawState;
import provide.ValueProvider;

/** What TaggedHolder.create builds from the seven parts of a g1_2. */
public final class Assembly {
    public final ValueProvider first;
    public final ValueProvider second;
    public final ValueProvider third;
    public final ValueProvider fourth;
    public final Part startPart;
    public final Part endPart;
    public final DrawState drawState;

    /**
     * No argument is checked, so any field may be null if the caller passes null.
     */
    public Assembly(ValueProvider first, ValueProvider second, ValueProvider third, ValueProvider fourth,
                    Part startPart, Part endPart, DrawState drawState) {
        this.first = first;
        this.second = second;
        this.third = third;
        this.fourth = fourth;
        this.startPart = startPart;
        this.endPart = endPart;
        this.drawState = drawState;
    }
}
