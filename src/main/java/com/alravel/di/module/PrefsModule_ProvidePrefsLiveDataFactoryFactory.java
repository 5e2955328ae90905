/*
 * Supplies a PrefsLiveDataFactory built from SharedPreferences by
 * PrefsModule.providePrefsLiveDataFactory. The PrefsManager factory in this module takes a
 * Provider of the same type. That gives the chain SharedPreferences, then live-data factory, then
 * PrefsManager.
 */
package com.alravel.di.module;

import android.content.SharedPreferences;

import com.alravel.prefs.PrefsLiveDataFactory;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsModule_ProvidePrefsLiveDataFactoryFactory implements Provider<PrefsLiveDataFactory> {
  private final PrefsModule module;

  private final Provider<SharedPreferences> sharedPreferencesProvider;

  public PrefsModule_ProvidePrefsLiveDataFactoryFactory(PrefsModule module,
      Provider<SharedPreferences> sharedPreferencesProvider) {
    this.module = module;
    this.sharedPreferencesProvider = sharedPreferencesProvider;
  }

  @Override
  public PrefsLiveDataFactory get() {
    // SharedPreferences is resolved anew on every get(), because this factory keeps no instance of
    // its own.
    return providePrefsLiveDataFactory(module, sharedPreferencesProvider.get());
  }

  public static PrefsLiveDataFactory providePrefsLiveDataFactory(PrefsModule instance,
      SharedPreferences sharedPreferences) {
    // A null result throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePrefsLiveDataFactory(sharedPreferences));
  }
}
