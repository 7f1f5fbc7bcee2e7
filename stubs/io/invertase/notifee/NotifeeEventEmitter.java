// Stand-in for notifee's React Native event emitter (a React Native module): the events that
// came before a React context existed wait in pendingEvents; sendEvent(..) sends one to JavaScript
// as a device event.
package io.invertase.notifee;

import com.facebook.react.bridge.ReactContext;
import com.facebook.react.modules.core.DeviceEventManagerModule;

import java.util.ArrayList;
import java.util.List;

public final class NotifeeEventEmitter {
    public final List<Object> pendingEvents = new ArrayList<>();

    public void sendEvent(ReactContext context, NotifeeEvent event) {
        context.getJSModule(DeviceEventManagerModule.RCTDeviceEventEmitter.class).emit(event.name, event.body);
    }
}
