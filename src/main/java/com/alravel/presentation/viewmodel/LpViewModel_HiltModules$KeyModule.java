package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link LpViewModel} class name, used as its ViewModel key.
 */
public final class LpViewModel_HiltModules$KeyModule {
  public static String provide() {
    // Must equal LpViewModel's fully qualified name; renaming or moving the class leaves this
    // literal stale.
    return "com.alravel.presentation.viewmodel.LpViewModel";
  }
}
