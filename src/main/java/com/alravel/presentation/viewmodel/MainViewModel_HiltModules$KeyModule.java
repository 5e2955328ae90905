package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link MainViewModel} class name, used as its ViewModel key.
 */
public final class MainViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.alravel.presentation.viewmodel.MainViewModel";
  }
}
