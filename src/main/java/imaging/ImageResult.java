/*
 * The value field is final, so a result keeps the one value it was made with.
 */
package imaging;

/** The result delivered to an ImageTarget: the converted image, or null. */
public final class ImageResult {
    public final Object value;

    public ImageResult(Object value) {
        this.value = value;
    }
}
