/*
 * Provides SharedPreferences by calling AndroidModule, which obtains them through
 * PreferencesHelper for the application. Each get repeats the call, and the static method rejects
 * a null result.
 */
package io.gallero.sdk.barcode_scanner.di;

import dagger.internal.Provider;

import android.content.SharedPreferences;

import dagger.internal.Preconditions;

public final class AndroidModule_ProvidesSharedPreferencesFactory implements Provider {
  private final AndroidModule module;

  public AndroidModule_ProvidesSharedPreferencesFactory(AndroidModule module) {
    this.module = module;
  }

  public static AndroidModule_ProvidesSharedPreferencesFactory create(AndroidModule module) {
    return new AndroidModule_ProvidesSharedPreferencesFactory(module);
  }

  public static SharedPreferences providesSharedPreferences(AndroidModule instance) {
    SharedPreferences preferences = instance.providesSharedPreferences();
    // A null from PreferencesHelper throws NullPointerException here instead of at the first read
    // or write.
    Preconditions.checkNotNull(preferences);
    return preferences;
  }

  @Override
  public SharedPreferences get() {
    return providesSharedPreferences(module);
  }
}
