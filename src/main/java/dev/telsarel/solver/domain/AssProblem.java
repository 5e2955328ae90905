/*
 * Holds the single AssProblem, whose private constructor passes a fixed string to ProblemType.
 */
package dev.telsarel.solver.domain;

/** Assignment problem type. */
public final class AssProblem extends ProblemType {
  public static final AssProblem INSTANCE = new AssProblem();

  private AssProblem() {
    super("BadAssTable");
  }
}
