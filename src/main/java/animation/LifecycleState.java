/*
 * Three states: nothing sent yet, start event sent, and end event sent.
 */
package animation;

/** react-native-screens' LifecycleState of a screen animation's events. */
public enum LifecycleState {
    INITIALIZED,
    START_DISPATCHED,
    END_DISPATCHED
}
