/*
 * Holds the single TpProblem, whose private constructor passes a fixed string to ProblemType.
 */
package dev.telsarel.solver.domain;

/** Transportation problem type. */
public final class TpProblem extends ProblemType {
  public static final TpProblem INSTANCE = new TpProblem();

  private TpProblem() {
    super("TransportProblem");
  }
}
