/*
 * Produces the single-scanning use case ViewModel. For each get() call, it asks its five providers
 * for the configuration, native configuration, scanner factory, dispatchers and Context, casts
 * each value, and hands them to BarcodeModule. The providers are resolved lazily, so a missing or
 * mistyped binding surfaces only on the first get(). A null result from the module is rejected.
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
public final class BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory implements ValueProvider {
  private final BarcodeModule module;

  // None of these providers is called at construction. Building this factory never touches the
  // configuration, scanner or Context.
  private final ValueProvider configurationProvider;

  private final ValueProvider nativeConfigurationProvider;

  private final ValueProvider barcodeScannerFactoryProvider;

  private final ValueProvider dispatchersProvider;

  private final ValueProvider contextProvider;

  public BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory(BarcodeModule module,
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
    // Each of the five providers is called once per get(), in parameter order. The casts turn
    // their untyped results into the module's parameter types.
    return provideSingleScanningUseCaseViewModel(module, (BarcodeScannerScreenConfiguration) configurationProvider.get(), (BarcodeNativeConfiguration) nativeConfigurationProvider.get(), (IBarcodeScannerFactory) barcodeScannerFactoryProvider.get(), (IDispatchersProvider) dispatchersProvider.get(), (Context) contextProvider.get());
  }

  public static BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory create(
      BarcodeModule module,
      ValueProvider configurationProvider,
      ValueProvider nativeConfigurationProvider,
      ValueProvider barcodeScannerFactoryProvider,
      ValueProvider dispatchersProvider, ValueProvider contextProvider) {
    return new BarcodeModule_ProvideSingleScanningUseCaseViewModelFactory(module, configurationProvider, nativeConfigurationProvider, barcodeScannerFactoryProvider, dispatchersProvider, contextProvider);
  }

  // Callers that have already resolved the dependencies can use this directly. It applies the same
  // non-null guard on the returned ViewModel.
  public static ViewModel provideSingleScanningUseCaseViewModel(BarcodeModule instance,
      BarcodeScannerScreenConfiguration configuration,
      BarcodeNativeConfiguration nativeConfiguration,
      IBarcodeScannerFactory barcodeScannerFactory, IDispatchersProvider dispatchersProvider,
      Context context) {
    ViewModel viewModel = instance.provideSingleScanningUseCaseViewModel(configuration, nativeConfiguration, barcodeScannerFactory, dispatchersProvider, context);
    Preconditions.checkNotNullFromProvides(viewModel);
    return viewModel;
  }
}
