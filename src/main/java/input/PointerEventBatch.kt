package input

import collection.LongKeyMap

/**
 * The pointer changes made from one input event, by pointer id.
 */
class PointerEventBatch(@JvmField val changes: LongKeyMap, @JvmField val event: PointerInputEvent)
