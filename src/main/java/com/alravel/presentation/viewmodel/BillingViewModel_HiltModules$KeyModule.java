package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link BillingViewModel} class name, used as its ViewModel key.
 */
public final class BillingViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.alravel.presentation.viewmodel.BillingViewModel";
  }
}
