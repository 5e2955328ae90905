/*
 * Supplies SharedPreferences by handing a Context from its provider to
 * PrefsModule.provideSharedPreferences.
 */
package com.alravel.di.module;

import android.content.Context;
import android.content.SharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsModule_ProvideSharedPreferencesFactory implements Provider<SharedPreferences> {
  private final PrefsModule module;

  private final Provider<Context> contextProvider;

  public PrefsModule_ProvideSharedPreferencesFactory(PrefsModule module,
      Provider<Context> contextProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
  }

  @Override
  public SharedPreferences get() {
    // Each get() resolves the Context and calls the module again.
    return provideSharedPreferences(module, contextProvider.get());
  }

  public static SharedPreferences provideSharedPreferences(PrefsModule instance, Context context) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null.
    return Preconditions.checkNotNullFromProvides(instance.provideSharedPreferences(context));
  }
}
