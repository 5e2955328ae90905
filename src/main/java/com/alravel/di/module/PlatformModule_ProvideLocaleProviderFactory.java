/*
 * Supplies a LocaleInteractor from PlatformModule.provideLocaleProvider, which needs no
 * dependencies.
 */
package com.alravel.di.module;

import com.alravel.interactor.locale.LocaleInteractor;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideLocaleProviderFactory implements Provider<LocaleInteractor> {
  private final PlatformModule module;

  public PlatformModule_ProvideLocaleProviderFactory(PlatformModule module) {
    this.module = module;
  }

  @Override
  public LocaleInteractor get() {
    return provideLocaleProvider(module);
  }

  public static LocaleInteractor provideLocaleProvider(PlatformModule instance) {
    // A null LocaleInteractor from the module throws a NullPointerException here.
    return Preconditions.checkNotNullFromProvides(instance.provideLocaleProvider());
  }
}
