/*
 * Exposes Dispatchers.Main as a static field, read once when the object initializes.
 */
package ha

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** kotlinx.coroutines' main dispatcher under the shrinker's name. */
object l_2 {
    @JvmField val a: CoroutineDispatcher = Dispatchers.Main
}
