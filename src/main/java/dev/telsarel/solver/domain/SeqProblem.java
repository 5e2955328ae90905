/*
 * Holds the single SeqProblem, whose private constructor passes a fixed string to ProblemType.
 */
package dev.telsarel.solver.domain;

/** Sequence problem type. */
public final class SeqProblem extends ProblemType {
  public static final SeqProblem INSTANCE = new SeqProblem();

  private SeqProblem() {
    super("SeqTable");
  }
}
