package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link SeqViewModel} class name, used as its ViewModel key.
 */
public final class SeqViewModel_HiltModules$KeyModule {
  public static String provide() {
    // Must equal SeqViewModel's fully qualified name; renaming or moving the class leaves this
    // literal stale.
    return "com.alravel.presentation.viewmodel.SeqViewModel";
  }
}
