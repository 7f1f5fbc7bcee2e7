package e5;

import android.graphics.Bitmap;

/** Statics: f(bitmap) is its size in bytes (Coil), s(text) tells whether text is null or blank. */
public final class b_2 {

    public static int f(Bitmap bitmap) {
        try {
            return bitmap.getAllocationByteCount();
        } catch (Exception e) {
            return bitmap.getHeight() * bitmap.getRowBytes();
        }
    }

    public static boolean s(String text) {
        return text == null || text.trim().isEmpty();
    }
}
