/*
 * Provides the SapManager that the module builds from the Application. Each get fetches the
 * application from applicationProvider, passes it to the module and null-checks the result in the
 * static method. Nothing is cached, so every request calls the module again.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.app.Application;

import io.gallero.sap.SapManager;

import dagger.internal.Preconditions;

public final class GalleroBarcodeScannerSDKModule_ProvidesSapManagerFactory implements Provider<SapManager> {
  private final GalleroBarcodeScannerSDKModule module;

  /**
   * Application source, resolved on each get.
   */
  private final Provider<Application> applicationProvider;

  public GalleroBarcodeScannerSDKModule_ProvidesSapManagerFactory(
      GalleroBarcodeScannerSDKModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static GalleroBarcodeScannerSDKModule_ProvidesSapManagerFactory create(
      GalleroBarcodeScannerSDKModule module, Provider<Application> applicationProvider) {
    return new GalleroBarcodeScannerSDKModule_ProvidesSapManagerFactory(module, applicationProvider);
  }

  public static SapManager providesSapManager(GalleroBarcodeScannerSDKModule instance,
      Application application) {
    // Throws NullPointerException if the module returns no manager.
    SapManager manager = instance.providesSapManager(application);
    Preconditions.checkNotNull(manager);
    return manager;
  }

  @Override
  public SapManager get() {
    return providesSapManager(module, applicationProvider.get());
  }
}
