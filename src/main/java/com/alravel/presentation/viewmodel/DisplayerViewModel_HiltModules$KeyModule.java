package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link DisplayerViewModel} class name, used as its ViewModel key.
 */
public final class DisplayerViewModel_HiltModules$KeyModule {
  public static String provide() {
    // Must equal DisplayerViewModel's fully qualified name; renaming or moving the class leaves
    // this literal stale.
    return "com.alravel.presentation.viewmodel.DisplayerViewModel";
  }
}
