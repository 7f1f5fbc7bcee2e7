// Stand-in for React Native's Event: what a native view sends to JavaScript. dispatch hands the
// view's tag, the event's name and its data to the emitter.
package com.facebook.react.uimanager.events;

import com.facebook.react.bridge.WritableMap;

public abstract class Event<T extends Event> {
    private final int surfaceId;
    private final int viewTag;

    protected Event(int viewTag) {
        this(-1, viewTag);
    }

    protected Event(int surfaceId, int viewTag) {
        this.surfaceId = surfaceId;
        this.viewTag = viewTag;
    }

    public final int getSurfaceId() {
        return surfaceId;
    }

    public final int getViewTag() {
        return viewTag;
    }

    public boolean canCoalesce() {
        return true;
    }

    public short getCoalescingKey() {
        return 0;
    }

    public WritableMap getEventData() {
        return null;
    }

    public abstract String getEventName();

    public final String internal_getEventNameCompat() {
        return getEventName();
    }

    public void dispatch(RCTEventEmitter rctEventEmitter) {
        // A null getEventData goes to the emitter here; React Native's dispatch throws for it
        // instead.
        rctEventEmitter.receiveEvent(viewTag, getEventName(), getEventData());
    }
}
