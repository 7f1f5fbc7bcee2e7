/*
 * Copies value's a into g and b into f. The other three constructor arguments are not kept, and
 * only f is reassignable.
 */
package o0;

import v1.y_2;

/**
 * Compose's TextFieldPreparedSelection: the value's text (g) and selection (f, a packed text
 * range) as the key commands leave them.
 */
public class H_2 {
    public final Object g;
    public long f;

    public H_2(y_2 value, Object offsetMapping, Object layout, Object state) {
        g = value.a;
        f = value.b;
    }
}
