/*
 * Dagger provider for AppDispatchers: get delegates to
 * CommonModule.INSTANCE.provideAppDispatchers, the Kotlin object's singleton, and rejects a null
 * result.
 */
package com.alravel.di.module;

import dagger.internal.Preconditions;

import dev.telsarel.domain.AppDispatchers;

import javax.inject.Provider;

public final class CommonModule_ProvideAppDispatchersFactory implements Provider<AppDispatchers> {
  @Override
  public AppDispatchers get() {
    return provideAppDispatchers();
  }

  public static AppDispatchers provideAppDispatchers() {
    return Preconditions.checkNotNullFromProvides(CommonModule.INSTANCE.provideAppDispatchers());
  }
}
