/*
 * Serves the LangViewModel key string as a Provider, checking on each call that the key module did
 * not return null.
 */
package com.alravel.presentation.viewmodel;

import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class LangViewModel_HiltModules_KeyModule_ProvideFactory implements Provider<String> {
  @Override
  public String get() {
    return provide();
  }

  public static String provide() {
    return Preconditions.checkNotNullFromProvides(LangViewModel_HiltModules$KeyModule.provide());
  }
}
