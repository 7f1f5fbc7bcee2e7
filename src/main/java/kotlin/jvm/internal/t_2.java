/*
 * A mutable boolean box; sharing the object lets several pieces of code update one value.
 */
package kotlin.jvm.internal;

/** Kotlin's Ref.BooleanRef under the shrinker's names: a is the value. */
public final class t_2 {
    public boolean a;
}
