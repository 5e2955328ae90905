/*
 * Dagger provider that, on each get, takes a Context from its provider and passes it to
 * CommonModule.provideFlowSharedPreferences, failing if that returns null.
 */
package com.alravel.di.module;

import android.content.Context;

import com.fredporciuncula.flow.preferences.FlowSharedPreferences;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class CommonModule_ProvideFlowSharedPreferencesFactory implements Provider<FlowSharedPreferences> {
  /**
   * Queried in get rather than in the constructor, so the Context is resolved only when
   * preferences are requested.
   */
  private final Provider<Context> contextProvider;

  public CommonModule_ProvideFlowSharedPreferencesFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FlowSharedPreferences get() {
    return provideFlowSharedPreferences(contextProvider.get());
  }

  public static FlowSharedPreferences provideFlowSharedPreferences(Context context) {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideFlowSharedPreferences(context));
  }
}
