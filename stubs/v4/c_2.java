// Stand-in for react-native-screens' ScreenEventEmitter: b is the screen; b(progress, closing,
// goingForward) sends the screen's transition progress.
package v4;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.UIManagerHelper;
import com.facebook.react.uimanager.events.Event;
import com.facebook.react.uimanager.events.EventDispatcher;

import w8.q_2;

public final class c_2 {
    public final Object b;

    public c_2(q_2 screen) {
        this.b = screen;
    }

    public void b(float progress, boolean closing, boolean goingForward) {
        q_2 screen = (q_2) b;
        EventDispatcher dispatcher = screen.getReactEventDispatcher();
        if (dispatcher == null) return;
        WritableMap data = Arguments.createMap();
        data.putDouble("progress", progress);
        data.putBoolean("closing", closing);
        data.putBoolean("goingForward", goingForward);
        dispatcher.dispatchEvent(new Event<Event>(UIManagerHelper.getSurfaceId(screen), screen.getId()) {
            @Override
            public String getEventName() {
                return "topTransitionProgress";
            }

            @Override
            public WritableMap getEventData() {
                return data;
            }
        });
    }
}
