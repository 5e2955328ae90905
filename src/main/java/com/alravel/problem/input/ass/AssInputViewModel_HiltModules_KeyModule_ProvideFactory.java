/*
 * Serves the AssInputViewModel key string as a Provider, checking on each call that the key module
 * did not return null.
 */
package com.alravel.problem.input.ass;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AssInputViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(AssInputViewModel_HiltModules$KeyModule.provide());
  }
}
