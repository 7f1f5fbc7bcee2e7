/*
 * Supplies the native barcode configuration by calling BarcodeModule on each get(). The result is
 * passed through a non-null check, and nothing is cached here.
 */
package io.gallero.sdk.ui_v2.barcode.di.modules;

import R8.ValueProvider;

import io.gallero.sdk.ui_v2.barcode.configuration.BarcodeNativeConfiguration;

import dagger.internal.Preconditions;

@SuppressWarnings({
  "unchecked",
  "rawtypes"
})
public final class BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory implements ValueProvider {
  // Every request is delegated to this module, which is set once in the constructor.
  private final BarcodeModule module;

  public BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory(
      BarcodeModule module) {
    this.module = module;
  }

  @Override
  public BarcodeNativeConfiguration get() {
    return provideNativeConfiguration$rtu_ui_v2_barcode_standalone_release(module);
  }

  // This returns a new provider each time. Callers that want one shared provider must keep the
  // returned object.
  public static BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory create(
      BarcodeModule module) {
    return new BarcodeModule_ProvideNativeConfiguration$rtu_ui_v2_barcode_standalone_releaseFactory(module);
  }

  // The module's result is returned only if it is non-null. Otherwise the provision throws.
  public static BarcodeNativeConfiguration provideNativeConfiguration$rtu_ui_v2_barcode_standalone_release(
      BarcodeModule instance) {
    BarcodeNativeConfiguration configuration = instance.provideNativeConfiguration$rtu_ui_v2_barcode_standalone_release();
    Preconditions.checkNotNullFromProvides(configuration);
    return configuration;
  }
}
