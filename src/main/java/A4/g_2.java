/*
 * A one-method contract whose implementers free whatever value release is handed.
 */
package A4;

/**
 * Fresco's ResourceReleaser (as its SimpleBitmapReleaser implements it): release(..) frees a
 * resource no reference holds any more.
 */
public interface g_2 {
    void release(Object value);
}
