/*
 * Provides the result storage for barcode scanner UI results from GalleroBarcodeScannerSDKModule.
 * get delegates to the static method, which calls the module on every request and rejects null.
 * This class holds only the module, so whether the same storage comes back each time is decided by
 * the module.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import io.gallero.sdk.ui.result.ResultStorage;

import dagger.internal.Preconditions;

public final class GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory implements Provider<ResultStorage<Object>> {
  private final GalleroBarcodeScannerSDKModule module;

  public GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory(
      GalleroBarcodeScannerSDKModule module) {
    this.module = module;
  }

  public static GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory create(
      GalleroBarcodeScannerSDKModule module) {
    return new GalleroBarcodeScannerSDKModule_ProvideBarcodeScannerUiResultInternalLruStorageFactory(module);
  }

  public static ResultStorage<Object> provideBarcodeScannerUiResultInternalLruStorage(
      GalleroBarcodeScannerSDKModule instance) {
    // Throws NullPointerException if the module returns no storage.
    ResultStorage<Object> storage = instance.provideBarcodeScannerUiResultInternalLruStorage();
    Preconditions.checkNotNull(storage);
    return storage;
  }

  @Override
  public ResultStorage<Object> get() {
    return provideBarcodeScannerUiResultInternalLruStorage(module);
  }
}
