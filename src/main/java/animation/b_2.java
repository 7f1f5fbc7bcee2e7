package animation;

/** react-native-screens' AnimationType: whether a screen animates in or out. */
public enum b_2 {
    ENTER,
    EXIT
}
