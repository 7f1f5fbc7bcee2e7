/*
 * Holds two objects together: a source in a and an event in b.
 */
package p8;

/**
 * Posted in place of an event that no subscriber took.
 */
public final class d_2 {
    public final Object a;
    public final Object b;

    public d_2(Object source, Object event) {
        a = source;
        b = event;
    }
}
