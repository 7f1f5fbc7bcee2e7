package io.gallero.sdk.ui_v2.common.viewmodel;

import Q8.a_2;

import R8.b_2;

import androidx.lifecycle.d0_2;

/**
 * Fills ViewModelInjector.factory from the provider.
 */
public final class ViewModelInjector_MembersInjector implements a_2 {
    private final b_2 factoryProvider;

    public ViewModelInjector_MembersInjector(b_2 factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static a_2 create(b_2 factoryProvider) {
        return new ViewModelInjector_MembersInjector(factoryProvider);
    }

    public static void injectFactory(ViewModelInjector viewModelInjector, d0_2 factory) {
        viewModelInjector.factory = factory;
    }

    public void injectMembers(Object instance) {
        // A non-ViewModelInjector argument fails with ClassCastException.
        injectMembers((ViewModelInjector) instance);
    }

    public void injectMembers(ViewModelInjector viewModelInjector) {
        // get() runs on every injection, so sharing depends on the provider.
        Object factory = this.factoryProvider.get();
        injectFactory(viewModelInjector, (d0_2) factory);
    }
}
