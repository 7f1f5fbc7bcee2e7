/*
 * Creates a SapProvider from the Application through its constructor, with no module in between.
 * Each get resolves the application and builds a new SapProvider, and there is no null check on
 * either value.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.app.Application;

public final class SapProvider_Factory implements Provider<SapProvider> {
  private final Provider<Application> contextProvider;

  public SapProvider_Factory(Provider<Application> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override public SapProvider get() {
    return newInstance(contextProvider.get());
  }

  public static SapProvider_Factory create(Provider<Application> contextProvider) {
    return new SapProvider_Factory(contextProvider);
  }

  /**
   * Calls the constructor directly, so every call returns a new object.
   */
  public static SapProvider newInstance(Application context) {
    return new SapProvider(context);
  }
}
