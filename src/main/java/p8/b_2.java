/*
 * Immutable pairing of an event with the e_2 it is bound for.
 */
package p8;

/**
 * An event waiting to be delivered to one subscriber.
 */
public final class b_2 {
    public final Object a;
    public final e_2 b;

    public b_2(Object event, e_2 handler) {
        a = event;
        b = handler;
    }
}
