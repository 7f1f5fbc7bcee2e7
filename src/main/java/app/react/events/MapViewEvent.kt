/*
 * Carries one map or web-view event to React Native, with the integer eventType choosing its JS
 * name, payload path and coalescing rule. Web-view types (0–9) never coalesce, use coalescing key
 * 0 and are sent by dispatch with _eventData directly. Map types (10–29) use the base class for
 * coalescing and dispatch, while getEventData and getEventName supply their payload and name.
 */
package app.react.events

import com.facebook.react.bridge.WritableMap
import com.facebook.react.uimanager.events.Event
import com.facebook.react.uimanager.events.RCTEventEmitter

class MapViewEvent : Event<MapViewEvent?> {
    /**
     * Payload sent to JS; it may be null, except when the event is built by the third constructor.
     */
    @JvmField
    val _eventData: WritableMap?

    @JvmField
    val eventType: Int

    /**
     * Surface-aware form: the base event receives both surfaceId and viewTag.
     */
    constructor(surfaceId: Int, viewTag: Int, eventData: WritableMap?, type: Int) : super(surfaceId, viewTag) {
        _eventData = eventData
        eventType = type
    }

    constructor(id: Int, eventData: WritableMap?, eventType: Int, customAction: Boolean) : super(id) {
        _eventData = eventData
        this.eventType = eventType
    }

    /**
     * Unlike the other constructors, this one needs a non-null map. For SHOULD_START_LOAD it
     * writes navigationType "other" and isTopFrame true into the caller's own map before storing
     * it.
     */
    constructor(id: Int, type: Int, eventData: WritableMap) : super(id) {
        _eventData = eventData
        eventType = type
        if (type == SHOULD_START_LOAD) {
            eventData.putString("navigationType", "other")
            eventData.putBoolean("isTopFrame", true)
        }
    }


    /**
     * Web-view types return false, so two LOAD_PROGRESS events in a row are not merged. Map types
     * keep the base-class rule.
     */
    override fun canCoalesce(): Boolean {
        when (eventType) {
            CUSTOM_MENU_SELECTION, HTTP_ERROR, LOAD_ERROR, LOAD_FINISH,
            LOAD_PROGRESS, LOAD_START, MESSAGE, OPEN_WINDOW,
            RENDER_PROCESS_GONE, SHOULD_START_LOAD -> return false
            else -> {}
        }
        return super.canCoalesce()
    }

    /**
     * Web-view types call receiveEvent with _eventData themselves, because getEventData only
     * returns the payload for map types. MESSAGE and SHOULD_START_LOAD give their event name
     * inline, and the other web-view types take it from internal_getEventNameCompat().
     */
    override fun dispatch(rctEventEmitter: RCTEventEmitter) {
        when (eventType) {
            MESSAGE -> rctEventEmitter.receiveEvent(viewTag, "topMessage", _eventData)
            SHOULD_START_LOAD -> rctEventEmitter.receiveEvent(viewTag, "topShouldStartLoadWithRequest", _eventData)
            CUSTOM_MENU_SELECTION, HTTP_ERROR, LOAD_ERROR, LOAD_FINISH,
            LOAD_PROGRESS, LOAD_START, OPEN_WINDOW,
            RENDER_PROCESS_GONE -> rctEventEmitter.receiveEvent(viewTag, internal_getEventNameCompat(), _eventData)
            else -> super.dispatch(rctEventEmitter)
        }
    }

    /**
     * Web-view types share key 0; since they never coalesce, the shared key does not merge them.
     */
    override fun getCoalescingKey(): Short {
        when (eventType) {
            CUSTOM_MENU_SELECTION, HTTP_ERROR, LOAD_ERROR, LOAD_FINISH,
            LOAD_PROGRESS, LOAD_START, MESSAGE, OPEN_WINDOW,
            RENDER_PROCESS_GONE, SHOULD_START_LOAD -> return 0
            else -> {}
        }
        return super.getCoalescingKey()
    }

    /**
     * Returns _eventData for each of the 20 map types. Web-view types get the base-class result,
     * which is why dispatch passes their payload itself.
     */
    override fun getEventData(): WritableMap? {
        when (eventType) {
            ON_CHANGE, INFO_WINDOW_PRESS, DESELECT, DOUBLE_PRESS,
            ON_DRAG_END, ON_DRAG, ON_DRAG_START, INDOOR_BUILDING_FOCUSED,
            INDOOR_LEVEL_ACTIVATED, KML_READY, LONG_PRESS, MAP_LOADED,
            MAP_READY, MARKER_DESELECT, MARKER_DRAG_END, MARKER_DRAG,
            MARKER_DRAG_START, MARKER_PRESS, MARKER_SELECT, PAN_DRAG -> return _eventData
            else -> {}
        }
        return super.getEventData()
    }

    /**
     * Maps each type code to its JS event name; note that INFO_WINDOW_PRESS is sent as
     * topCalloutPress.
     */
    override fun getEventName(): String {
        when (eventType) {
            CUSTOM_MENU_SELECTION -> return "topCustomMenuSelection"
            LOAD_START -> return "topLoadingStart"
            LOAD_PROGRESS -> return "topLoadingProgress"
            LOAD_FINISH -> return "topLoadingFinish"
            LOAD_ERROR -> return "topLoadingError"
            MESSAGE -> return "topMessage"
            HTTP_ERROR -> return "topHttpError"
            RENDER_PROCESS_GONE -> return "topRenderProcessGone"
            OPEN_WINDOW -> return "topOpenWindow"
            SHOULD_START_LOAD -> return "topShouldStartLoadWithRequest"
            MAP_LOADED -> return "topMapLoaded"
            MAP_READY -> return "topMapReady"
            ON_CHANGE -> return "topChange"
            ON_DRAG -> return "topDrag"
            ON_DRAG_END -> return "topDragEnd"
            ON_DRAG_START -> return "topDragStart"
            LONG_PRESS -> return "topLongPress"
            DOUBLE_PRESS -> return "topDoublePress"
            MARKER_PRESS -> return "topMarkerPress"
            MARKER_SELECT -> return "topMarkerSelect"
            MARKER_DESELECT -> return "topMarkerDeselect"
            MARKER_DRAG_START -> return "topMarkerDragStart"
            MARKER_DRAG -> return "topMarkerDrag"
            MARKER_DRAG_END -> return "topMarkerDragEnd"
            INFO_WINDOW_PRESS -> return "topCalloutPress"
            KML_READY -> return "topKmlReady"
            INDOOR_BUILDING_FOCUSED -> return "topIndoorBuildingFocused"
            INDOOR_LEVEL_ACTIVATED -> return "topIndoorLevelActivated"
            PAN_DRAG -> return "topPanDrag"
            DESELECT -> return "topDeselect"
        }
        // Any code outside 0–29 falls back to the PAN_DRAG name, so eventType 30 yields
        // "topPanDrag".
        return "topPanDrag"
    }

    /**
     * Web-view events use codes 0–9 and map events use 10–29. Each code is used once, so no two
     * branches of the when blocks above overlap.
     */
    companion object {
        // web view
        const val CUSTOM_MENU_SELECTION = 0
        const val HTTP_ERROR = 1
        const val LOAD_ERROR = 2
        const val LOAD_FINISH = 3
        const val LOAD_PROGRESS = 4
        const val LOAD_START = 5
        const val MESSAGE = 6
        const val OPEN_WINDOW = 7
        const val RENDER_PROCESS_GONE = 8
        const val SHOULD_START_LOAD = 9

        // map
        const val MAP_LOADED = 21
        const val MAP_READY = 22
        const val ON_CHANGE = 10
        const val ON_DRAG = 15
        const val ON_DRAG_END = 14
        const val ON_DRAG_START = 16
        const val LONG_PRESS = 20
        const val DOUBLE_PRESS = 13
        const val MARKER_PRESS = 27
        const val MARKER_SELECT = 28
        const val MARKER_DESELECT = 23
        const val MARKER_DRAG_START = 26
        const val MARKER_DRAG = 25
        const val MARKER_DRAG_END = 24
        const val INFO_WINDOW_PRESS = 11
        const val KML_READY = 19
        const val INDOOR_BUILDING_FOCUSED = 17
        const val INDOOR_LEVEL_ACTIVATED = 18
        const val PAN_DRAG = 29
        const val DESELECT = 12
    }
}
