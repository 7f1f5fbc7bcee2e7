/*
 * A contract that pairs each screen event's sent name with its registration name.
 */
package D4;

/**
 * react-native-screens' screen event: getEventName() is the event name sent to JavaScript
 * ("top..."), m() the name of its registration ("on...").
 */
public interface b_2 {
    String getEventName();

    String m();
}
