/*
 * The three failure kinds that c_2.onLocationError receives with the manager.
 */
package c4;

/** Geolocation error kinds. */
public enum d_2 {
    POSITION_UNAVAILABLE,
    INTERNAL_ERROR,
    SETTINGS_NOT_SATISFIED
}
