/*
 * Makes a new ViewModelProvider over the request's owner on each call and indexes it with
 * request.type.a, cast unchecked to Class<ViewModel>.
 */
package runner

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import core.ViewModelRequest

object ViewModelFinder {
    /** The owner's view model of the class, made on first ask (lifecycle's ViewModelLazy). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun find(request: ViewModelRequest): ViewModel = ViewModelProvider(request.owner)[request.type.a as Class<ViewModel>]
}
