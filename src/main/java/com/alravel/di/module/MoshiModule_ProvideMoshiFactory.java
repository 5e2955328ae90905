/*
 * Supplies the Moshi instance by calling MoshiModule.provideMoshi, which takes no dependencies.
 * The adapter factories shown take a Provider of this type.
 */
package com.alravel.di.module;

import com.squareup.moshi.Moshi;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class MoshiModule_ProvideMoshiFactory implements Provider<Moshi> {
  private final MoshiModule module;

  public MoshiModule_ProvideMoshiFactory(MoshiModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    return provideMoshi(module);
  }

  public static Moshi provideMoshi(MoshiModule instance) {
    // A null result from the module is rejected with a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
