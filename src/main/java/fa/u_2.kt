package fa

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.onEach

/** An operator the shrinker merged by kind; kind 1 is onEach: the flow, each value first handed to the action (a suspend lambda). */
@Suppress("UNCHECKED_CAST")
class u_2(flow: Flow<Any?>, action: kotlin.jvm.functions.Function2<Any?, Any?, Any?>, kind: Int) :
    Flow<Any?> by flow.onEach(action as suspend (Any?) -> Unit)
