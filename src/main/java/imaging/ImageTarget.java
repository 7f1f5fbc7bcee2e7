/*
 * convert returns Object, matching ImageResult's untyped value field.
 */
package imaging;

import android.graphics.drawable.Drawable;

/** Where a loaded image goes: it converts the drawable and takes the result. */
public interface ImageTarget {
    Object convert(Drawable drawable);

    void deliver(ImageResult result);
}
