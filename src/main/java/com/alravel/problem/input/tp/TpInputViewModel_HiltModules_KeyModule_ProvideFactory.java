/*
 * Serves the TpInputViewModel key string as a Provider, checking on each call that the key module
 * did not return null.
 */
package com.alravel.problem.input.tp;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class TpInputViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(TpInputViewModel_HiltModules$KeyModule.provide());
  }
}
