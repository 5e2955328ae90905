package com.alravel.problem.input.ass;

/**
 * Provides the fully qualified {@link AssInputViewModel} class name, used as its ViewModel key.
 */
public final class AssInputViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.alravel.problem.input.ass.AssInputViewModel";
  }
}
