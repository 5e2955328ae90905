/*
 * Supplies a PlatformInteractor by combining a Context and a LocaleInteractor and handing them to
 * PlatformModule.providePlatformProvider. The LocaleInteractor input has the same type that the
 * locale factory produces. The comment-generator factories in the solvers module take a Provider
 * of this PlatformInteractor.
 */
package com.alravel.di.module;

import android.content.Context;

import com.alravel.interactor.locale.LocaleInteractor;

import dagger.internal.Preconditions;

import dev.telsarel.solver.domain.PlatformInteractor;

import javax.inject.Provider;

public final class PlatformModule_ProvidePlatformProviderFactory implements Provider<PlatformInteractor> {
  private final PlatformModule module;

  private final Provider<Context> contextProvider;

  private final Provider<LocaleInteractor> localeInteractorProvider;

  public PlatformModule_ProvidePlatformProviderFactory(PlatformModule module,
      Provider<Context> contextProvider, Provider<LocaleInteractor> localeInteractorProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.localeInteractorProvider = localeInteractorProvider;
  }

  @Override
  public PlatformInteractor get() {
    // The providers are resolved in argument order, Context first and LocaleInteractor second, on
    // every call.
    return providePlatformProvider(module, contextProvider.get(), localeInteractorProvider.get());
  }

  public static PlatformInteractor providePlatformProvider(PlatformModule instance,
      Context context, LocaleInteractor localeInteractor) {
    // A null PlatformInteractor from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.providePlatformProvider(context, localeInteractor));
  }
}
