/*
 * Sets the factory field of a ViewModelInjector for Dagger: each injectMembers call takes a new
 * value from the provider, casts it to ViewModelProvider.Factory and stores it through
 * injectFactory, which callers may also use with a factory of their own.
 */
package io.gallero.sdk.ui_v2.common.viewmodel;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ViewModelInjector_MembersInjector implements MembersInjector {
    private final Provider factoryProvider;

    public ViewModelInjector_MembersInjector(Provider factoryProvider) {
        this.factoryProvider = factoryProvider;
    }

    public static MembersInjector create(Provider factoryProvider) {
        return new ViewModelInjector_MembersInjector(factoryProvider);
    }

    public static void injectFactory(ViewModelInjector viewModelInjector, ViewModelProvider.Factory factory) {
        viewModelInjector.factory = factory;
    }

    public void injectMembers(Object instance) {
        // An argument that is not a ViewModelInjector fails with ClassCastException.
        injectMembers((ViewModelInjector) instance);
    }

    public void injectMembers(ViewModelInjector viewModelInjector) {
        Object factory = this.factoryProvider.get();
        injectFactory(viewModelInjector, (ViewModelProvider.Factory) factory);
    }
}
