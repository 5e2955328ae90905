/*
 * Builds and solves sequencing problems held as grids of fractions. createProblem checks a grid of
 * strings with ProblemsValidator, parses each cell with toOrdFraction and wraps the rows in
 * ProblemModel.Seq. solve takes that model, turns its rows into the nested array a SeqTable is
 * built from, and hands the table to SeqSolutionHandler. It returns the handler's text. Both
 * methods turn a thrown Exception into Err and map the Result to ORError with toOrError.
 */
package dev.telsarel.data.repository

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import com.github.michaelbull.result.andThen
import dev.telsarel.data.extentions.toOrError
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.errors.ORError
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.SolveResult
import dev.telsarel.domain.problems.repository.SeqSolveRepository
import dev.telsarel.solver.extentions.toOrdFraction
import dev.telsarel.solver.sequencing.SeqSolutionHandler
import dev.telsarel.solver.sequencing.SeqTable

class SeqSolveRepositoryImpl(
    private val problemsValidator: ProblemsValidator,
    private val seqSolutionHandler: SeqSolutionHandler,
) : SeqSolveRepository {

    override suspend fun solve(
        model: ProblemModel, params: SolveParams
    ): Result<SolveResult, ORError> {
        // A model of any other type throws IllegalArgumentException here, outside the try, so that
        // case is not turned into an Err.
        require(model is ProblemModel.Seq)

        return try {
            val matrix = SeqTable(model.data.map { it.toTypedArray() }.toTypedArray()).let {
                seqSolutionHandler.solve(it)
            }

            Ok(SolveResult.StringSolveResult(matrix.text))
        } catch (e: Exception) {
            Err(e)
        }.toOrError()
    }

    override suspend fun createProblem(list: List<List<String>>): Result<ProblemModel, ORError> {
        return problemsValidator.validateSeq(list)
            .andThen {
                try {
                    // andThen runs this parsing only when validateSeq returned Ok, so a grid that
                    // fails validation is never parsed.
                    val data = list.map { e -> e.map { it.toOrdFraction() } }
                    Ok(ProblemModel.Seq(data))
                } catch (e: Exception) {
                    Err(e)
                }
            }.toOrError()
    }

}
