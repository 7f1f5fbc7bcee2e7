/*
 * l starts collecting the flow in a new coroutine of the scope and returns its Job; cancelling
 * that Job stops the collection.
 */
package fa

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.launchIn

/** kotlinx.coroutines' flow functions under the shrinker's names: l(flow, scope) collects the flow in the scope. */
object W_2 {
    fun l(flow: Flow<*>, scope: CoroutineScope): Job = flow.launchIn(scope)
}
