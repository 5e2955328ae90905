package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link AssViewModel} class name, used as its ViewModel key.
 */
public final class AssViewModel_HiltModules$KeyModule {
  public static String provide() {
    // Must equal AssViewModel's fully qualified name; renaming or moving the class does not update
    // this literal.
    return "com.alravel.presentation.viewmodel.AssViewModel";
  }
}
