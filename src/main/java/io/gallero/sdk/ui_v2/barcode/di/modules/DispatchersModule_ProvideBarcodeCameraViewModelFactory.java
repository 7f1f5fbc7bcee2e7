/*
 * Supplies the coroutine dispatchers provider by calling DispatchersModule's
 * provideBarcodeCameraViewModel on each get(). A null result is rejected, and nothing is cached.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules;

import R8.ValueProvider;

import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;

import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class DispatchersModule_ProvideBarcodeCameraViewModelFactory implements ValueProvider {
  private final DispatchersModule module;

  public DispatchersModule_ProvideBarcodeCameraViewModelFactory(DispatchersModule module) {
    this.module = module;
  }

  @Override
  public IDispatchersProvider get() {
    return provideBarcodeCameraViewModel(module);
  }

  public static DispatchersModule_ProvideBarcodeCameraViewModelFactory create(
      DispatchersModule module) {
    return new DispatchersModule_ProvideBarcodeCameraViewModelFactory(module);
  }

  // The module method returns an IDispatchersProvider, which this passes through only after a
  // non-null check.
  public static IDispatchersProvider provideBarcodeCameraViewModel(DispatchersModule instance) {
    IDispatchersProvider provider = instance.provideBarcodeCameraViewModel();
    Preconditions.checkNotNullFromProvides(provider);
    return provider;
  }
}
