/*
 * Marks a value as plain numeric or as a time.
 */
package app.platform.compat;

public enum ValueType {
    NUMERIC,
    TIME
}
