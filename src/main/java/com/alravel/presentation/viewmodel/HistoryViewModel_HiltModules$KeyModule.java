package com.alravel.presentation.viewmodel;

/**
 * Provides the fully qualified {@link HistoryViewModel} class name, used as its ViewModel key.
 */
public final class HistoryViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.alravel.presentation.viewmodel.HistoryViewModel";
  }
}
