/*
 * Produces the multiple-scanning use case ViewModel. Each get() call resolves the screen
 * configuration, native configuration, scanner factory, dispatchers provider and Android Context
 * through its own provider, casts each value, and asks BarcodeModule to build the ViewModel.
 * Nothing is kept between calls, so repeated get() calls return whatever the module creates each
 * time. A null ViewModel fails the provision at once.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules;

import R8.ValueProvider;

import android.content.Context;

import androidx.lifecycle.ViewModel;

import io.gallero.sdk.barcode.IBarcodeScannerFactory;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration;
import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;
import io.gallero.sdk.ui_v2.common.coroutines.IDispatchersProvider;

import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory implements ValueProvider {
  private final BarcodeModule module;

  // These fields are held as raw providers. Their element types are enforced only by the casts in
  // get().
  private final ValueProvider configurationProvider;

  private final ValueProvider nativeConfigurationProvider;

  private final ValueProvider barcodeScannerFactoryProvider;

  private final ValueProvider dispatchersProvider;

  private final ValueProvider contextProvider;

  public BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory(BarcodeModule module,
      ValueProvider configurationProvider,
      ValueProvider nativeConfigurationProvider,
      ValueProvider barcodeScannerFactoryProvider,
      ValueProvider dispatchersProvider, ValueProvider contextProvider) {
    this.module = module;
    this.configurationProvider = configurationProvider;
    this.nativeConfigurationProvider = nativeConfigurationProvider;
    this.barcodeScannerFactoryProvider = barcodeScannerFactoryProvider;
    this.dispatchersProvider = dispatchersProvider;
    this.contextProvider = contextProvider;
  }

  @Override
  public ViewModel get() {
    // The dependencies resolve left to right, in the order of the module method's parameters. A
    // provider that returns the wrong type throws ClassCastException here.
    return provideMultipleScanningUseCaseViewModel(module, (BarcodeScannerScreenConfiguration) configurationProvider.get(), (BarcodeNativeConfiguration) nativeConfigurationProvider.get(), (IBarcodeScannerFactory) barcodeScannerFactoryProvider.get(), (IDispatchersProvider) dispatchersProvider.get(), (Context) contextProvider.get());
  }

  public static BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory create(
      BarcodeModule module,
      ValueProvider configurationProvider,
      ValueProvider nativeConfigurationProvider,
      ValueProvider barcodeScannerFactoryProvider,
      ValueProvider dispatchersProvider, ValueProvider contextProvider) {
    return new BarcodeModule_ProvideMultipleScanningUseCaseViewModelFactory(module, configurationProvider, nativeConfigurationProvider, barcodeScannerFactoryProvider, dispatchersProvider, contextProvider);
  }

  // This is shared by get() and by callers that already have the five values. Both routes pass
  // through the same non-null check.
  public static ViewModel provideMultipleScanningUseCaseViewModel(BarcodeModule instance,
      BarcodeScannerScreenConfiguration configuration,
      BarcodeNativeConfiguration nativeConfiguration,
      IBarcodeScannerFactory barcodeScannerFactory, IDispatchersProvider dispatchersProvider,
      Context context) {
    ViewModel viewModel = instance.provideMultipleScanningUseCaseViewModel(configuration, nativeConfiguration, barcodeScannerFactory, dispatchersProvider, context);
    Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }
}
