// Stand-in for notifee's React Native event (a React Native module): its name and its
// body.
package io.invertase.notifee;

import com.facebook.react.bridge.WritableMap;

public final class NotifeeEvent {
    public final String name;
    public final WritableMap body;

    public NotifeeEvent(String name, WritableMap body) {
        this.name = name;
        this.body = body;
    }
}
