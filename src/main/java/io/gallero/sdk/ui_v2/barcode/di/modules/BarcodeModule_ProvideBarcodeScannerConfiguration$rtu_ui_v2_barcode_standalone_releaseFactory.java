/*
 * Supplies the barcode scanner screen configuration by asking BarcodeModule for it on every get()
 * call. Nothing is cached in this class. If the module returns null, the provision fails at once
 * with an exception.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules;

import R8.ValueProvider;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeScannerScreenConfiguration;

import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory implements ValueProvider {
  // This is the module instance that every get() call delegates to. It is fixed at construction.
  private final BarcodeModule module;

  public BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory(
      BarcodeModule module) {
    this.module = module;
  }

  @Override
  public BarcodeScannerScreenConfiguration get() {
    return provideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_release(module);
  }

  // The static factory is equivalent to the constructor and is used where a provider object is
  // needed.
  public static BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory create(
      BarcodeModule module) {
    return new BarcodeModule_ProvideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory(module);
  }

  // This static path serves callers that already hold the module, so they do not need a provider
  // instance. Like get(), it enforces a non-null result.
  public static BarcodeScannerScreenConfiguration provideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_release(
      BarcodeModule instance) {
    BarcodeScannerScreenConfiguration configuration = instance.provideBarcodeScannerConfiguration$rtu_ui_v2_barcode_standalone_release();
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
