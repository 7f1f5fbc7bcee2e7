/*
 * Serves random-access reads of media bytes held in memory to platform decoders.
 */
package J4;

import android.media.MediaDataSource;

import java.nio.ByteBuffer;

/** Glide's ByteBuffer MediaDataSource: reads a video out of a ByteBuffer. */
public final class E_2 extends MediaDataSource {
    private final ByteBuffer buffer;

    public E_2(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    @Override
    public int readAt(long position, byte[] out, int offset, int size) {
        // Returns -1 at or past the limit, which tells the reader that the data has ended.
        if (position >= buffer.limit()) {
            return -1;
        }
        buffer.position((int) position);
        // Reads near the end come up short: with limit 100, position 90 and size 20, it copies 10
        // bytes and returns 10.
        int count = Math.min(size, buffer.remaining());
        buffer.get(out, offset, count);
        return count;
    }

    @Override
    public long getSize() {
        return buffer.limit();
    }

    @Override
    public void close() {
    }
}
