/*
 * Exposes the ViewModelProvider.Factory of one barcode screen's graph, which the screen uses to
 * get its use case's view model.
 */
package io.gallero.sdk.ui_v2.barcode.di.components

import androidx.lifecycle.ViewModelProvider

/** One screen's graph: the factory of its use cases' view models. */
interface BarcodeCameraComponent {
    fun viewModelFactory(): ViewModelProvider.Factory
}
