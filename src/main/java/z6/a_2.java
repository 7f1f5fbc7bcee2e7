/*
 * A class with one public static field e, null until something assigns it.
 */
package z6;

/** The Facebook SDK's AppCall: e is the call waiting for its result. */
public class a_2 {
    public static a_2 e;
}
