/*
 * Provides the Context binding by asking AndroidModule, which returns its Application. Each get
 * repeats that call and null-checks the result, with no caching of its own.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.content.Context;

import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesContextFactory implements Provider {
  private final AndroidModule module;

  public AndroidModule_ProvidesContextFactory(AndroidModule module) {
    this.module = module;
  }

  public static AndroidModule_ProvidesContextFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesContextFactory(module);
  }

  public static Context providesContext(AndroidModule instance) {
    Context context = instance.providesContext();
    // Throws NullPointerException when the module holds a null application.
    Preconditions.checkNotNull(context);
    return context;
  }

  @Override
  public Context get() {
    return providesContext(module);
  }
}
