/*
 * Two sequence sources: a ViewGroup's children, read anew on every iteration, and an array's
 * elements in index order.
 */
package E9

import android.view.View
import android.view.ViewGroup
import androidx.core.view.children

/** A sequence the shrinker merged by kind; kind 4 is the children of a ViewGroup. */
class n_2(private val group: ViewGroup, private val kind: Int) : Sequence<View> {
    override fun iterator(): Iterator<View> = group.children.iterator()
}

/** Kind 0 of the same: the elements of an array. */
fun n_2(elements: Array<*>, kind: Int): Sequence<Any?> = elements.asSequence()
