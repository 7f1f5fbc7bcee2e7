/*
 * Holds the Unit singleton in a static field for Java callers.
 */
package D9;

import kotlin.Unit;

/** Kotlin's Unit under the shrinker's name: a is Unit.INSTANCE. */
public final class p_2 {
    public static final Unit a = Unit.INSTANCE;
}
