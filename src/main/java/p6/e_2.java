/*
 * Holds the given Bitmap in e and adds nothing else to c_2.
 */
package p6;

import android.graphics.Bitmap;

/** Fresco's CloseableStaticBitmap: e is its underlying bitmap. */
public class e_2 extends c_2 {
    public final Bitmap e;

    public e_2(Bitmap bitmap) {
        e = bitmap;
    }
}
