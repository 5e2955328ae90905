package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link ChooserViewModel} class name, used as its ViewModel key.
 */
public final class ChooserViewModel_HiltModules$KeyModule {
  public static String provide() {
    // Must equal ChooserViewModel's fully qualified name; renaming or moving the class leaves this
    // literal stale.
    return "com.alravel.presentation.viewmodel.ChooserViewModel";
  }
}
