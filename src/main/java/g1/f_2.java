/*
 * u casts its argument to E1.q_2 and returns its owner field; an argument of another type throws
 * ClassCastException.
 */
package g1;

/** Compose's requireOwner: the compose view that holds a node. */
public final class f_2 {
    private f_2() {
    }

    public static Object u(Object node) {
        return ((E1.q_2) node).owner;
    }
}
