package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link LangViewModel} class name, used as its ViewModel key.
 */
public final class LangViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.alravel.presentation.viewmodel.LangViewModel";
  }
}
