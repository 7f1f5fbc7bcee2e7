/*
 * Builds a sort key from a barcode's text and format name joined by an underscore. Any item that
 * is not a BarcodeItem throws ClassCastException.
 */
package H9

import io.gallero.sdk.barcode.BarcodeItem
import io.gallero.sdk.barcode.textWithExtension

/** A selector the shrinker merged by kind; kind 20 keys a barcode by its text and format. */
class c_2(private val kind: Int) : (Any?) -> Comparable<*>? {
    override fun invoke(item: Any?): Comparable<*> = (item as BarcodeItem).let { "${it.textWithExtension}_${it.format.name}" }
}
