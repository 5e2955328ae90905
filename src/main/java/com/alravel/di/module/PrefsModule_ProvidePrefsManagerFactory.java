/*
 * Supplies a PrefsManager from a Context and a PrefsLiveDataFactory via
 * PrefsModule.providePrefsManager. The live-data factory comes from its own provider, which in
 * turn depends on SharedPreferences. The static helper lets the component pass ready-made
 * arguments.
 */
package com.alravel.di.module;

import android.content.Context;

import com.alravel.prefs.PrefsLiveDataFactory;
import com.alravel.prefs.PrefsManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PrefsModule_ProvidePrefsManagerFactory implements Provider<PrefsManager> {
  private final PrefsModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PrefsLiveDataFactory> prefsLiveDataFactoryProvider;

  public PrefsModule_ProvidePrefsManagerFactory(PrefsModule module,
      Provider<Context> contextProvider,
      Provider<PrefsLiveDataFactory> prefsLiveDataFactoryProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsLiveDataFactoryProvider = prefsLiveDataFactoryProvider;
  }

  @Override
  public PrefsManager get() {
    // Both providers are queried on every call. Nothing is memoised here, so any sharing of
    // instances depends on how the providers themselves are built.
    return providePrefsManager(module, contextProvider.get(), prefsLiveDataFactoryProvider.get());
  }

  public static PrefsManager providePrefsManager(PrefsModule instance, Context context,
      PrefsLiveDataFactory prefsLiveDataFactory) {
    // Null from the module is turned into a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePrefsManager(context, prefsLiveDataFactory));
  }
}
