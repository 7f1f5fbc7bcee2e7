// Stand-in for notifee's React Native event (a React Native module), under the shrinker's name:
// its name and its body.
package io.invertase.notifee;

import com.facebook.react.bridge.WritableMap;

public final class c_2 {
    public final String name;
    public final WritableMap body;

    public c_2(String name, WritableMap body) {
        this.name = name;
        this.body = body;
    }
}
