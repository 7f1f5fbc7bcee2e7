// Stand-in for notifee's React Native event emitter (a React Native module), under the shrinker's
// name: the events that came before a React context existed wait in a; c(..) sends one to
// JavaScript as a device event.
package io.invertase.notifee;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

public final class d_2 {
    public final List<Object> a = new ArrayList<>();

    public void c(ReactContext context, c_2 event) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event.name, event.body);
    }
}
