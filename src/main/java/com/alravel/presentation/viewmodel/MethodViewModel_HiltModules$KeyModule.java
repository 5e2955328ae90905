package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link MethodViewModel} class name, used as its ViewModel key.
 */
public final class MethodViewModel_HiltModules$KeyModule {
  public static String provide() {
    // Must equal MethodViewModel's fully qualified name; renaming or moving the class leaves this
    // literal stale.
    return "com.alravel.presentation.viewmodel.MethodViewModel";
  }
}
