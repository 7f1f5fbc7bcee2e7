/*
 * Produces the find-and-pick use case ViewModel. On each get() call, it pulls a fresh value from
 * each of five dependency providers and passes them to BarcodeModule, which builds the ViewModel.
 * The providers are untyped, so each value is cast to its expected type. A wrong binding shows up
 * as a ClassCastException when get() runs, not at construction. A null ViewModel from the module
 * is rejected.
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
public final class BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory implements ValueProvider {
  private final BarcodeModule module;

  // The five providers stay unresolved until get() is called, so every ViewModel receives whatever
  // values they yield at that moment.
  private final ValueProvider configurationProvider;

  private final ValueProvider nativeConfigurationProvider;

  private final ValueProvider barcodeScannerFactoryProvider;

  private final ValueProvider dispatchersProvider;

  private final ValueProvider contextProvider;

  public BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory(BarcodeModule module,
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
    // The providers are called in argument order: configuration, native configuration, scanner
    // factory, dispatchers, context. If an earlier provider throws, the later ones are never
    // called, and no ViewModel is built.
    return provideFindAndPickUseCaseViewModel(module, (BarcodeScannerScreenConfiguration) configurationProvider.get(), (BarcodeNativeConfiguration) nativeConfigurationProvider.get(), (IBarcodeScannerFactory) barcodeScannerFactoryProvider.get(), (IDispatchersProvider) dispatchersProvider.get(), (Context) contextProvider.get());
  }

  public static BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory create(
      BarcodeModule module,
      ValueProvider configurationProvider,
      ValueProvider nativeConfigurationProvider,
      ValueProvider barcodeScannerFactoryProvider,
      ValueProvider dispatchersProvider, ValueProvider contextProvider) {
    return new BarcodeModule_ProvideFindAndPickUseCaseViewModelFactory(module, configurationProvider, nativeConfigurationProvider, barcodeScannerFactoryProvider, dispatchersProvider, contextProvider);
  }

  // This static overload takes dependencies that are already resolved. It checks that the module
  // returns a non-null ViewModel.
  public static ViewModel provideFindAndPickUseCaseViewModel(BarcodeModule instance,
      BarcodeScannerScreenConfiguration configuration,
      BarcodeNativeConfiguration nativeConfiguration,
      IBarcodeScannerFactory barcodeScannerFactory, IDispatchersProvider dispatchersProvider,
      Context context) {
    ViewModel viewModel = instance.provideFindAndPickUseCaseViewModel(configuration, nativeConfiguration, barcodeScannerFactory, dispatchersProvider, context);
    Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }
}
