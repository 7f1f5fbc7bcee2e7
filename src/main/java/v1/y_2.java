/*
 * Example: a(v, t, s, 1) keeps v's text and takes s; mask 3 copies v whole; mask 0 takes both
 * arguments, and then v may even be null. A new instance is always returned, and value is never
 * changed.
 */
package v1;

/**
 * Compose TextFieldValue: a its text, b its selection (a packed text range); a(..) is copy, where
 * a mask bit keeps the value's own text (1) or selection (2).
 */
public class y_2 {
    public Object a;
    public long b;

    public static y_2 a(y_2 value, Object text, long selection, int mask) {
        y_2 copy = new y_2();
        copy.a = (mask & 1) != 0 ? value.a : text;
        copy.b = (mask & 2) != 0 ? value.b : selection;
        return copy;
    }
}
