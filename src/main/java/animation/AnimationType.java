/*
 * Two constants, ENTER and EXIT; callers switch on them to pick a direction.
 */
package animation;

/** react-native-screens' AnimationType: whether a screen animates in or out. */
public enum AnimationType {
    ENTER,
    EXIT
}
