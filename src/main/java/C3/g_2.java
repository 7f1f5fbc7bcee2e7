/*
 * A contract for storing a bitmap and its extras under a key, along with its byte size.
 */
package C3;

import android.graphics.Bitmap;

import coil.memory.MemoryCache;

import java.util.Map;

/** Coil WeakMemoryCache: d is set, with the bitmap's size in bytes last. */
public interface g_2 {
    void d(MemoryCache.Key key, Bitmap bitmap, Map extras, int size);
}
