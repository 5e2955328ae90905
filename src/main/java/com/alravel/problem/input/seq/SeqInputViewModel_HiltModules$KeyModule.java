package com.alravel.problem.input.seq;

/**
 * Provides the fully qualified {@link SeqInputViewModel} class name, used as its ViewModel key.
 */
public final class SeqInputViewModel_HiltModules$KeyModule {
  public static String provide() {
    return "com.alravel.problem.input.seq.SeqInputViewModel";
  }
}
