/*
 * Builds transport problems from string input and solves them. createProblem validates c, a and b,
 * then parses every entry as Int. solve copies the model into a TransportTable and runs the
 * handler with the chosen primary and second methods. It returns the handler's accumulated HTML
 * text together with getZ(false) as a BigFraction. Both methods pass their result through
 * toOrError.
 */
package dev.telsarel.data.repository

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result

import dev.telsarel.data.extentions.toOrError
import dev.telsarel.data.problems.ProblemsValidator
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.problems.ProblemModel
import dev.telsarel.domain.problems.SolveResult
import dev.telsarel.domain.problems.repository.TransportSolveRepository
import dev.telsarel.solver.transport.PrimaryTransportMethod
import dev.telsarel.solver.transport.TransportSolutionHandler
import dev.telsarel.solver.transport.potentials.TransportTable

import org.apache.commons.math3.fraction.BigFraction

class TransportSolveRepositoryImpl(
    private val problemValidator: ProblemsValidator,
    private val transportSolutionHandler: TransportSolutionHandler,
) : TransportSolveRepository {

    override suspend fun solve(model: ProblemModel, params: SolveParams): Result<SolveResult, Throwable> {
        // A wrong model or params type throws IllegalArgumentException here, before the try block,
        // so it is not turned into an Err.
        require(model is ProblemModel.Transport)
        require(params is SolveParams.TpSolveParams)

        // The table gets the handler's own comment generator, so the htmlData read after solving
        // comes from the generator this table was built with.
        val transportTable = TransportTable(
            c = model.c.map { it.toIntArray() }.toTypedArray(),
            a = model.a.toIntArray(),
            b = model.b.toIntArray(),
            commentGenerator = transportSolutionHandler.transCommentGeneratorImpl,
        )

        // Exceptions become an Err, other throwables propagate
        val result: Result<SolveResult, Throwable> = try {
            // The method is matched by ordinal, so 0 selects the first enum constant. A number
            // matching no ordinal makes first throw NoSuchElementException, which the catch below
            // turns into an Err.
            val primaryMethod =
                PrimaryTransportMethod.values().first { params.primaryMethod == it.ordinal }
            val solvedTransportTable = transportSolutionHandler.solve(
                transportTable,
                primaryMethod,
                params.secondMethod,
            )
            Ok(
                SolveResult.StringSolveResult(
                    text = transportSolutionHandler.transCommentGeneratorImpl.htmlData.toString(),
                    solution = BigFraction(solvedTransportTable.getZ(false)),
                )
            )
        } catch (e: Exception) {
            Err(e)
        }

        return result.toOrError()
    }

    override suspend fun createProblem(
        c: List<List<String>>,
        a: List<String>,
        b: List<String>,
    ): Result<ProblemModel, Throwable> {
        // Parsing starts only after validation succeeds; a validation Err is returned unchanged.
        val validationResult = problemValidator.validateTp(c, a, b)

        val result: Result<ProblemModel, Throwable> = when (validationResult) {
            is Ok -> {
                // Only number parsing failures become an Err
                try {
                    // Any string that is not a plain Int, such as 1.5 or one beyond Int range,
                    // throws NumberFormatException here.
                    Ok(
                        ProblemModel.Transport(
                            c.map { row -> row.map { it.toInt() } },
                            a.map { it.toInt() },
                            b.map { it.toInt() },
                        )
                    )
                } catch (e: NumberFormatException) {
                    Err(e)
                }
            }

            is Err -> validationResult
        }

        return result.toOrError()
    }
}
