/*
 * A single-method interface, so callers may pass a lambda.
 */
package image;

import android.graphics.drawable.Drawable;

/** Receives a loaded drawable, or null. */
public interface ImageCallback {
    void onResource(Drawable resource);
}
