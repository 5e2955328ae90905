/*
 * Turns each of the four problem models into its string form, and the when covers every model
 * kind. Linear-program numbers and sequencing data go through prettySettingsNumber. Transport and
 * assignment values use plain toString, so they do not follow that setting. The optimisation
 * direction is kept as a flag that is true only for MAX.
 */
package dev.telsarel.data.mapper

import dev.telsarel.domain.number.NumberToStringMapper
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.StringOrProblem
import dev.telsarel.domain.problems.simplex.Direction

// The form a problem is stored in: the strings it would be typed as
class ProblemModelToStringProblemMapper(private val numberToStringMapper: NumberToStringMapper) {
    /**
     * Restrictions are walked three times in the same order, so coefficient rows, right sides and
     * signs stay aligned by index; for example, restriction 2 lands at index 2 in all three lists.
     */
    fun map(problemModel: ProblemModel): StringOrProblem = when (problemModel) {
        is ProblemModel.Simplex -> StringOrProblem.StringLpProblem(
            restrictionCoefs = problemModel.restrictions.map { it.coefficients.map(numberToStringMapper::prettySettingsNumber) },
            rights = problemModel.restrictions.map { numberToStringMapper.prettySettingsNumber(it.right) },
            signs = problemModel.restrictions.map { it.signType.repr },
            isMax = problemModel.objectiveFunction.direction == Direction.MAX,
            ofCoefs = problemModel.objectiveFunction.coefs.map(numberToStringMapper::prettySettingsNumber),
            vars = problemModel.objectiveFunction.vars,
        )
        is ProblemModel.Transport -> StringOrProblem.StringTpProblem(
            problemModel.c.map { row -> row.map { it.toString() } },
            problemModel.a.map { it.toString() },
            problemModel.b.map { it.toString() },
        )
        is ProblemModel.Ass -> StringOrProblem.StringAssProblem(problemModel.data.map { row -> row.map { it.toString() } })
        is ProblemModel.Seq -> StringOrProblem.StringSeqProblem(
            problemModel.data.map { row -> row.map(numberToStringMapper::prettySettingsNumber) }
        )
    }
}
