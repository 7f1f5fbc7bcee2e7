/*
 * Only the shapes are fixed here: a and l take width, height and config and return a Bitmap, d
 * takes a Bitmap, b takes an int, and e takes nothing.
 */
package u2;

import android.graphics.Bitmap;

/**
 * Glide's BitmapPool: a(..) is get, l(..) getDirty, d(..) put, b(..) trimMemory, e() clearMemory.
 */
public interface b_2 {
    Bitmap a(int width, int height, Bitmap.Config config);

    Bitmap l(int width, int height, Bitmap.Config config);

    void d(Bitmap bitmap);

    void b(int level);

    void e();
}
