/*
 * A mutable object box; sharing it lets several pieces of code update one reference.
 */
package kotlin.jvm.internal;

/** Kotlin's Ref.ObjectRef under the shrinker's names: a is the value. */
public final class x {
    public Object a;
}
