package resources

import java.io.Closeable

/** Fresco's EncodedImage: the bytes of an image, closed when no longer used. */
interface CloseableResource : Closeable
