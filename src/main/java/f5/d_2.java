/*
 * One shared AtomicBoolean f, false at start, that any thread can read or set.
 */
package f5;

import java.util.concurrent.atomic.AtomicBoolean;

/** A Facebook SDK feature's enabled flag: f. */
public final class d_2 {
    public static final AtomicBoolean f = new AtomicBoolean(false);

    private d_2() {
    }
}
