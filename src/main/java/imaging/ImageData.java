/*
 * Wraps a shared reference to encoded image bytes, with format and output fields the caller fills
 * in. ensureMetadata calls parseMetadata only while imageFormat is null, and close releases the
 * reference through SharedRef.closeSafely.
 */
package imaging;

import java.io.Closeable;

import refs.SharedRef;

/** Fresco's EncodedImage: encoded bytes held by a shared reference, with their format. */
public class ImageData implements Closeable {
    private final SharedRef ref;
    public Object imageFormat;
    public Object outputOption;

    public ImageData(SharedRef ref) {
        this.ref = ref;
    }

    /** Reads the metadata once, when the format is still unknown. */
    public void ensureMetadata() {
        if (imageFormat == null) {
            parseMetadata();
        }
    }

    /** Nothing is decoded here: a format set by the caller is kept. */
    public void parseMetadata() {
    }

    @Override
    public void close() {
        SharedRef.closeSafely(ref);
    }
}
