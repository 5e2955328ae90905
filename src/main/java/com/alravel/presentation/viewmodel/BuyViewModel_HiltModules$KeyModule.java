package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link BuyViewModel} class name, used as its ViewModel key.
 */
public final class BuyViewModel_HiltModules$KeyModule {
  public static String provide() {
    // Must equal BuyViewModel's fully qualified name; renaming or moving the class leaves this
    // literal stale.
    return "com.alravel.presentation.viewmodel.BuyViewModel";
  }
}
