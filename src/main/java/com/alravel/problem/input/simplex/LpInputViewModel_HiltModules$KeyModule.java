package com.alravel.problem.input.simplex;

/**
 * Provides the fully qualified {@link LpInputViewModel} class name, used as its ViewModel key.
 */
public final class LpInputViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.alravel.problem.input.simplex.LpInputViewModel";
  }
}
