/*
 * A single-method interface that maps a slot id to a content type.
 */
package layout

/**
 * Gives the content type of a lazy layout item by its slot id.
 */
interface LazyLayoutItemContentFactory {

    fun getContentType(slotId: Any?): Any?
}
