/*
 * Builds a ViewModelProvider.Factory that looks the requested class up in a map of javax.inject
 * Providers and returns what that Provider gives.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import javax.inject.Provider

/** Makes each view model from the provider bound to its class. */
class ViewModelFactoryModule {
    /**
     * The lookup uses the exact class as key; a class with no entry throws
     * IllegalArgumentException naming it.
     */
    fun bindViewModelFactory(providers: Map<Class<out ViewModel>, *>): ViewModelProvider.Factory =
        object : ViewModelProvider.Factory {
            @Suppress("UNCHECKED_CAST")
            override fun <T : ViewModel> create(modelClass: Class<T>): T =
                (providers[modelClass] as Provider<*>? ?: throw IllegalArgumentException("No view model $modelClass")).get() as T
        }
}
