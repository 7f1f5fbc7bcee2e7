/*
 * A mutable int box; sharing the object lets several pieces of code update one value.
 */
package kotlin.jvm.internal;

/** Kotlin's Ref.IntRef under the shrinker's names: a is the value. */
public final class v_2 {
    public int a;
}
