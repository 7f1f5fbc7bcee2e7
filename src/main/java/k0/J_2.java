/*
 * An enum of two constants: Selection has ordinal 0 and Cursor has ordinal 1.
 */
package k0;

/** Compose text-field HandleState. */
public enum J_2 {
    Selection,
    Cursor
}
