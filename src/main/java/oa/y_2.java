/*
 * Stateless helper: b calls FileHandle.sink with offset 0L and returns that Sink. An IOException
 * from opening it propagates.
 */
package oa;

import java.io.IOException;

import okio.FileHandle;
import okio.Sink;

/** okio's FileHandle: b(..) is sink(), writing from the file's start. */
public final class y_2 {
    private y_2() {
    }

    public static Sink b(FileHandle handle) throws IOException {
        return handle.sink(0L);
    }
}
