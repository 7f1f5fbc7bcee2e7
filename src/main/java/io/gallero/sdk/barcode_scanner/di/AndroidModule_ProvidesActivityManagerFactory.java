/*
 * Adapts AndroidModule's ActivityManager method to Dagger's Provider interface. get delegates to
 * the static method, which calls the module on each request and checks the result; nothing is
 * cached.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.app.ActivityManager;

import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesActivityManagerFactory implements Provider {
  private final AndroidModule module;

  public AndroidModule_ProvidesActivityManagerFactory(AndroidModule module) {
    this.module = module;
  }

  public static AndroidModule_ProvidesActivityManagerFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesActivityManagerFactory(module);
  }

  /**
   * checkNotNull throws NullPointerException on null, although the module already throws
   * UnsupportedOperationException in that case.
   */
  public static ActivityManager providesActivityManager(AndroidModule instance) {
    ActivityManager manager = instance.providesActivityManager();
    Preconditions.checkNotNull(manager);
    return manager;
  }

  @Override
  public ActivityManager get() {
    return providesActivityManager(module);
  }
}
