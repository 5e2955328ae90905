/*
 * Supplies AppDispatchers by calling PlatformModule.provideAppDispatchers, which needs no other
 * dependency.
 */
package com.alravel.di.module;

import com.alravel.data.AppDispatchers;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class PlatformModule_ProvideAppDispatchersFactory implements Provider<AppDispatchers> {
  private final PlatformModule module;

  public PlatformModule_ProvideAppDispatchersFactory(PlatformModule module) {
    this.module = module;
  }

  @Override
  public AppDispatchers get() {
    return provideAppDispatchers(module);
  }

  public static AppDispatchers provideAppDispatchers(PlatformModule instance) {
    // A null result throws a NullPointerException, so consumers never receive a null dispatcher
    // set.
    return Preconditions.checkNotNullFromProvides(instance.provideAppDispatchers());
  }
}
