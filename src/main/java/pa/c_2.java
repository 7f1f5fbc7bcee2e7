/*
 * d reads and consumes the wrapped buffer's UTF-8 text, then wraps okio's parsed Path in a D_2.
 */
package pa;

import oa.D_2;
import oa.k_2;

import okio.Path;

/** okio's Path helpers: d(..) reads a Path out of a buffer, normalized when asked. */
public final class c_2 {
    private c_2() {
    }

    public static D_2 d(k_2 buffer, boolean normalize) {
        return new D_2(Path.get(buffer.a.readUtf8(), normalize));
    }
}
