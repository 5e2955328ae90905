/*
 * Builds a BillingInteractor for dependency injection. get() pulls a Context and a PrefsManager
 * from their providers and hands both to BillingModule.provideBillingProvider through the static
 * helper. Callers that already hold the arguments can call the static helper directly. Nothing is
 * cached, so every get() resolves both dependencies and calls the module again.
 */
package com.alravel.di.module;

import android.content.Context;

import com.alravel.interactor.billing.BillingInteractor;
import dev.telsarel.data.prefs.PrefsManager;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class BillingModule_ProvideBillingProviderFactory implements Provider<BillingInteractor> {
  private final BillingModule module;

  private final Provider<Context> contextProvider;

  private final Provider<PrefsManager> prefsManagerProvider;

  public BillingModule_ProvideBillingProviderFactory(BillingModule module,
      Provider<Context> contextProvider, Provider<PrefsManager> prefsManagerProvider) {
    this.module = module;
    this.contextProvider = contextProvider;
    this.prefsManagerProvider = prefsManagerProvider;
  }

  @Override
  public BillingInteractor get() {
    return provideBillingProvider(module, contextProvider.get(), prefsManagerProvider.get());
  }

  public static BillingInteractor provideBillingProvider(BillingModule instance,
      Context context, PrefsManager prefsManager) {
    // checkNotNullFromProvides throws a NullPointerException when the module returns null, so null
    // never enters the graph.
    return Preconditions.checkNotNullFromProvides(instance.provideBillingProvider(context, prefsManager));
  }
}
