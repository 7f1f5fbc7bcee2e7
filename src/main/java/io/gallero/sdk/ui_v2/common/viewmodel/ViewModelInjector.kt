/*
 * A mutable holder for the ViewModelProvider factory, which is set after construction.
 */
package io.gallero.sdk.ui_v2.common.viewmodel

import androidx.lifecycle.ViewModelProvider

/** Holds the view-model factory a DI component injects, for the screens to make their view models. */
class ViewModelInjector {
    /**
     * Reading it while unset throws.
     */
    lateinit var factory: ViewModelProvider.Factory
}

fun createViewModelInjector() = ViewModelInjector()
