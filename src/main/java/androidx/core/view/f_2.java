/*
 * Only stores the b3.h it is given, in a final field, with no other behavior.
 */
package androidx.core.view;

/** ContentInfoCompat: a holds the version-specific implementation. */
public final class f_2 {
    public final b3.h a;

    public f_2(b3.h compat) {
        a = compat;
    }
}
