// Stand-in for react-native-screens' screen lifecycle events, one class for their codes: 6 appear,
// 7 disappear, 9 will appear, 10 will disappear. Each carries an empty map.
package a5;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;
import com.facebook.react.uimanager.events.Event;

public final class a_2 extends Event<a_2> {
    private final int code;

    public a_2(int surfaceId, int viewId, int code) {
        super(surfaceId, viewId);
        this.code = code;
    }

    @Override
    public String getEventName() {
        switch (code) {
            case 6: return "topAppear";
            case 7: return "topDisappear";
            case 9: return "topWillAppear";
            case 10: return "topWillDisappear";
            default: throw new IllegalArgumentException("No screen event with code " + code);
        }
    }

    @Override
    public WritableMap getEventData() {
        return Arguments.createMap();
    }
}
