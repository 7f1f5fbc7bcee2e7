/*
 * One-method mapping from any value to an int.
 */
package i6;

/** Maps a value to an int; CallbackAdapter both implements it and hands on to one. */
public interface m_2 {
    int e(Object value);
}
