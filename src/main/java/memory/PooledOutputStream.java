/*
 * Grows an in-memory byte buffer from initialCapacity; toPooledBuffer returns a fresh copy of the
 * bytes written so far, through toByteArray.
 */
package memory;

import java.io.ByteArrayOutputStream;

/** Fresco's pooled byte buffer output stream: collects bytes and hands them over as one buffer. */
public class PooledOutputStream extends ByteArrayOutputStream {
    private final BufferFactory factory;

    public PooledOutputStream(BufferFactory factory, int initialCapacity) {
        super(initialCapacity);
        this.factory = factory;
    }

    public byte[] toPooledBuffer() {
        return toByteArray();
    }
}
