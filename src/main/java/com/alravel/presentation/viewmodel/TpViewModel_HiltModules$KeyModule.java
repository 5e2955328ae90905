package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link TpViewModel} class name, used as its ViewModel key.
 */
public final class TpViewModel_HiltModules$KeyModule {
  public static String provide() {
    // Must equal TpViewModel's fully qualified name; renaming or moving the class leaves this
    // literal stale.
    return "com.alravel.presentation.viewmodel.TpViewModel";
  }
}
