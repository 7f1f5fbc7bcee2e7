/*
 * Wraps a fresh okio Buffer. D0 appends UTF-8 text and returns this, so calls can be chained.
 */
package oa;

import okio.Buffer;

/** okio's Buffer: a holds the real buffer; D0(..) is writeUtf8. */
public final class k_2 {
    public final Buffer a = new Buffer();

    public k_2(int kind) {
    }

    public k_2 D0(String string) {
        a.writeUtf8(string);
        return this;
    }
}
