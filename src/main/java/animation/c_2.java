package animation;

/** react-native-screens' LifecycleState of a screen animation's events. */
public enum c_2 {
    INITIALIZED,
    START_DISPATCHED,
    END_DISPATCHED
}
