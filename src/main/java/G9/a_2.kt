/*
 * Orders values by a selector's result, and compareValues sorts nulls before any non-null value.
 */
package G9

/** A comparator the shrinker merged by kind; kind 4 orders by the selector's value (compareBy). */
class a_2(private val selector: (Any?) -> Comparable<*>?, private val kind: Int) : Comparator<Any?> {
    override fun compare(a: Any?, b: Any?): Int = compareValues(selector(a), selector(b))
}
