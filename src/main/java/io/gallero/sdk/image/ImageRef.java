package io.gallero.sdk.image;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.nio.ByteBuffer;

/** The scanner SDK's reference to an image: its encoded bytes, decoded when first asked for. */
public class ImageRef {
    public static final Creator CREATOR = new Creator();

    private final byte[] encoded;
    private Bitmap bitmap;

    ImageRef(byte[] encoded) {
        this.encoded = encoded;
    }

    public synchronized Bitmap toBitmap() {
        if (bitmap == null) {
            bitmap = BitmapFactory.decodeByteArray(encoded, 0, encoded.length);
        }
        return bitmap;
    }

    /** Makes image references. */
    public static final class Creator {
        /** Copies the buffer's remaining bytes; a LAZY load decodes them only when asked. */
        public ImageRef fromEncodedBuffer(ByteBuffer buffer, BufferImageLoadOptions options) {
            byte[] bytes = new byte[buffer.remaining()];
            buffer.get(bytes);
            ImageRef image = new ImageRef(bytes);
            if (options.getLoadMode() != BufferLoadMode.LAZY) {
                image.toBitmap();
            }
            return image;
        }
    }
}
