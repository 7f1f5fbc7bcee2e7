/*
 * b wraps a Sink in okio's BufferedSink, and bytes reach the sink once it is flushed or closed.
 */
package oa;

import okio.BufferedSink;
import okio.Okio;
import okio.Sink;

/** okio's Okio: b(..) is buffer(sink). */
public final class b_2 {
    private b_2() {
    }

    public static BufferedSink b(Sink sink) {
        return Okio.buffer(sink);
    }
}
