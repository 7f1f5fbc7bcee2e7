/*
 * Wraps AndroidModule's Application method as a Provider. Each get calls the module again and
 * returns the stored application after a null check, with no caching of its own.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.app.Application;

import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesApplicationFactory implements Provider {
  private final AndroidModule module;

  public AndroidModule_ProvidesApplicationFactory(AndroidModule module) {
    this.module = module;
  }

  public static AndroidModule_ProvidesApplicationFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesApplicationFactory(module);
  }

  public static Application providesApplication(AndroidModule instance) {
    Application application = instance.providesApplication();
    // Throws NullPointerException if the module was built with a null application.
    Preconditions.checkNotNull(application);
    return application;
  }

  @Override
  public Application get() {
    return providesApplication(module);
  }
}
