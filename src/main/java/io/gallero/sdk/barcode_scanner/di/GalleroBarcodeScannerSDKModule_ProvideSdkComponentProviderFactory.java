/*
 * Provides the SdkComponentProvider that the module creates from a Context. Each get takes the
 * context from contextProvider, passes it to the module and null-checks the result. No instance is
 * kept, so a new call to the module happens on every request.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

public final class GalleroBarcodeScannerSDKModule_ProvideSdkComponentProviderFactory implements Provider<SdkComponentProvider> {
  private final GalleroBarcodeScannerSDKModule module;

  /**
   * Context source, resolved again on each get.
   */
  private final Provider<Context> contextProvider;

  public GalleroBarcodeScannerSDKModule_ProvideSdkComponentProviderFactory(
      GalleroBarcodeScannerSDKModule module, Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  public static GalleroBarcodeScannerSDKModule_ProvideSdkComponentProviderFactory create(
      GalleroBarcodeScannerSDKModule module, Provider<Context> contextProvider) {
    return new GalleroBarcodeScannerSDKModule_ProvideSdkComponentProviderFactory(module, contextProvider);
  }

  public static SdkComponentProvider provideSdkComponentProvider(
      GalleroBarcodeScannerSDKModule instance, Context context) {
    // Throws NullPointerException if the module returns no provider.
    SdkComponentProvider provider = instance.provideSdkComponentProvider(context);
    Preconditions.checkNotNull(provider);
    return provider;
  }

  @Override
  public SdkComponentProvider get() {
    return provideSdkComponentProvider(module, contextProvider.get());
  }
}
