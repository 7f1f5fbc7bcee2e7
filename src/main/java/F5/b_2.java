/*
 * Wraps a closeable image reference. It offers static validity checks and safe closing, plus a
 * conversion of the held value into p6 types.
 */
package F5;

import android.graphics.Bitmap;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.image.CloseableStaticBitmap;

/**
 * Fresco's CloseableReference: C(..) is isValid, r(..) closeSafely; x() gives the image, as
 * p6.e_2 when it is a static bitmap.
 */
public final class b_2<T> {
    private final CloseableReference<T> reference;

    public b_2(CloseableReference<T> reference) {
        this.reference = reference;
    }

    public static boolean C(CloseableReference<?> reference) {
        return CloseableReference.isValid(reference);
    }

    public static void r(CloseableReference<?> reference) {
        CloseableReference.closeSafely(reference);
    }

    public Object x() {
        T image = reference.get();
        // The static-bitmap test comes first, so such images keep their bitmap in p6.e_2. Other
        // closeable images become a new p6.b_2, and any other value is returned as is.
        if (image instanceof CloseableStaticBitmap) {
            Bitmap bitmap = ((CloseableStaticBitmap) image).getUnderlyingBitmap();
            return new p6.e_2(bitmap);
        }
        return image instanceof CloseableImage ? new p6.b_2() : image;
    }

    public void close() {
        // Closes the wrapped reference itself, the same reference that x reads from.
        reference.close();
    }
}
