package input

import androidx.collection.LongSparseArray

/**
 * The pointer changes made from one input event, by pointer id.
 */
class PointerEventBatch(@JvmField val changes: LongSparseArray<Any?>, @JvmField val event: PointerInputEvent)
