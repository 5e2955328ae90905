package com.alravel.problem.input.tp;

/**
 * Provides the fully qualified {@link TpInputViewModel} class name, used as its ViewModel key.
 */
public final class TpInputViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.alravel.problem.input.tp.TpInputViewModel";
  }
}
