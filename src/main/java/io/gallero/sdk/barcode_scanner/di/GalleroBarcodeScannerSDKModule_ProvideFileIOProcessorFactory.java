/*
 * Provides the FileIOProcessor made by GalleroBarcodeScannerSDKModule from the Application. Each
 * get first obtains the application from applicationProvider and then asks the module, and the
 * static method rejects a null processor. No instance is stored, so reuse depends on the providers
 * passed in.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.app.Application;

import io.gallero.sdk.persistence.fileio.FileIOProcessor;

import dagger.internal.Preconditions;

public final class GalleroBarcodeScannerSDKModule_ProvideFileIOProcessorFactory implements Provider<FileIOProcessor> {
  private final GalleroBarcodeScannerSDKModule module;

  /**
   * Source of the Application argument; it is called again on every get.
   */
  private final Provider<Application> applicationProvider;

  public GalleroBarcodeScannerSDKModule_ProvideFileIOProcessorFactory(
      GalleroBarcodeScannerSDKModule module, Provider<Application> applicationProvider) {
    this.module = module;
    this.applicationProvider = applicationProvider;
  }

  public static GalleroBarcodeScannerSDKModule_ProvideFileIOProcessorFactory create(
      GalleroBarcodeScannerSDKModule module, Provider<Application> applicationProvider) {
    return new GalleroBarcodeScannerSDKModule_ProvideFileIOProcessorFactory(module, applicationProvider);
  }

  public static FileIOProcessor provideFileIOProcessor(GalleroBarcodeScannerSDKModule instance,
      Application application) {
    // A null processor throws NullPointerException here.
    FileIOProcessor processor = instance.provideFileIOProcessor(application);
    Preconditions.checkNotNull(processor);
    return processor;
  }

  @Override
  public FileIOProcessor get() {
    return provideFileIOProcessor(module, applicationProvider.get());
  }
}
