/*
 * Holds the single LpProblem, whose private constructor passes a fixed string to ProblemType.
 */
package dev.telsarel.solver.domain;

/** Linear programming problem type. */
public final class LpProblem extends ProblemType {
  public static final LpProblem INSTANCE = new LpProblem();

  private LpProblem() {
    super("SimplexProblem");
  }
}
