/*
 * Wraps one Java Class reference in a final field that is set once.
 */
package kotlin.jvm.internal;

/** Kotlin's ClassReference (a KClass) under the shrinker's names: a is the Java class. */
public final class e_2 {
    public final Class<?> a;

    public e_2(Class<?> a) {
        this.a = a;
    }
}
