/*
 * Provides BarcodeFileStorage, which the module creates from the Application. Each get resolves
 * the application from applicationProvider, hands it to the module and rejects a null result
 * through the static method. Because this factory stores nothing, any sharing of one storage
 * object between requests depends on the module and the providers wrapped around this factory.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.app.Application;

import io.gallero.sdk.persistence.BarcodeFileStorage;

import dagger.internal.Preconditions;

public final class GalleroBarcodeScannerSDKModule_ProvidesBarcodeFileStorageFactory implements Provider<BarcodeFileStorage> {
  private final GalleroBarcodeScannerSDKModule module;

  /**
   * Application source, consulted once per get.
   */
  private final Provider<Application> applicationProvider;

  public GalleroBarcodeScannerSDKModule_ProvidesBarcodeFileStorageFactory(
      GalleroBarcodeScannerSDKModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static GalleroBarcodeScannerSDKModule_ProvidesBarcodeFileStorageFactory create(
      GalleroBarcodeScannerSDKModule module, Provider<Application> applicationProvider) {
    return new GalleroBarcodeScannerSDKModule_ProvidesBarcodeFileStorageFactory(module, applicationProvider);
  }

  public static BarcodeFileStorage providesBarcodeFileStorage(GalleroBarcodeScannerSDKModule instance,
      Application application) {
    // A null storage throws NullPointerException here.
    BarcodeFileStorage storage = instance.providesBarcodeFileStorage(application);
    Preconditions.checkNotNull(storage);
    return storage;
  }

  @Override
  public BarcodeFileStorage get() {
    return providesBarcodeFileStorage(module, applicationProvider.get());
  }
}
