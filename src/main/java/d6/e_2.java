/*
 * Five date-style constants, ordered from FULL through SHORT to UNDEFINED.
 */
package d6;

/** Hermes Intl DateStyle. */
public enum e_2 {
    FULL,
    LONG,
    MEDIUM,
    SHORT,
    UNDEFINED
}
