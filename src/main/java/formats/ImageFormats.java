/*
 * Holds format names as constants; the private constructor keeps the class from being
 * instantiated.
 */
package formats;

/** Fresco's DefaultImageFormats, by name. */
public final class ImageFormats {
    public static final String JPEG = "JPEG";

    private ImageFormats() {
    }
}
