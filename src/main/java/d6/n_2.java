/*
 * Five time-style constants, ordered from FULL through SHORT to UNDEFINED.
 */
package d6;

/** Hermes Intl TimeStyle. */
public enum n_2 {
    FULL,
    LONG,
    MEDIUM,
    SHORT,
    UNDEFINED
}
