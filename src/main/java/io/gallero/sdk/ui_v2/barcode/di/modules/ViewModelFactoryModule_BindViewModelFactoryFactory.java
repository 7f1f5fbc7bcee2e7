/*
 * Produces the ViewModelProvider.Factory. It resolves a map from ViewModel class to Provider and
 * lets ViewModelFactoryModule turn that map into the factory. The map is resolved on every get(),
 * and a null factory from the module is rejected.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules;

import R8.ValueProvider;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import dagger.internal.Preconditions;

import java.util.Map;

import javax.inject.Provider;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class ViewModelFactoryModule_BindViewModelFactoryFactory implements ValueProvider {
  private final ViewModelFactoryModule module;

  // This yields a map keyed by ViewModel class whose values are providers. It is read as a raw
  // Map, so the key and value types are not checked here.
  private final ValueProvider providersProvider;

  public ViewModelFactoryModule_BindViewModelFactoryFactory(ViewModelFactoryModule module,
      ValueProvider providersProvider) {
    this.module = module;
    this.providersProvider = providersProvider;
  }

  @Override
  public ViewModelProvider.Factory get() {
    // The raw cast compiles under the unchecked suppression. A provider that yields something
    // other than a Map throws ClassCastException here.
    return bindViewModelFactory(module, (Map) providersProvider.get());
  }

  public static ViewModelProvider.Factory bindViewModelFactory(ViewModelFactoryModule instance,
      Map<Class<? extends ViewModel>, Provider> providers) {
    // The module builds the factory from the map it is given. This method only guards against a
    // null result.
    ViewModelProvider.Factory factory = instance.bindViewModelFactory(providers);
    Preconditions.checkNotNullFromProvides(factory);
    return factory;
  }

  // This wraps the module and the map provider without resolving the map. The map is first read on
  // get().
  public static ViewModelFactoryModule_BindViewModelFactoryFactory create(
      ViewModelFactoryModule module,
      ValueProvider providersProvider) {
    return new ViewModelFactoryModule_BindViewModelFactoryFactory(module, providersProvider);
  }
}
