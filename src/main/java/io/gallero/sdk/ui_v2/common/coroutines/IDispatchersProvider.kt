/*
 * Lets view models take their main, default and IO dispatchers from an interface rather than from
 * Dispatchers directly; DefaultDispatchersProvider hands out the kotlinx ones.
 */
package io.gallero.sdk.ui_v2.common.coroutines

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

/** The dispatchers the screens' view models run on. */
interface IDispatchersProvider {
    val main: CoroutineDispatcher
    val default: CoroutineDispatcher
    val io: CoroutineDispatcher
}

object DefaultDispatchersProvider : IDispatchersProvider {
    override val main: CoroutineDispatcher = Dispatchers.Main
    override val default: CoroutineDispatcher = Dispatchers.Default
    override val io: CoroutineDispatcher = Dispatchers.IO
}
