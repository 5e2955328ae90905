package dev.telsarel.data.problems

import com.github.michaelbull.result.Err
import com.github.michaelbull.result.Ok
import com.github.michaelbull.result.Result
import dev.telsarel.domain.errors.ORError
import dev.telsarel.solver.extentions.toFraction
import dev.telsarel.solver.extentions.toOrdFraction

// Checks that every value typed into a problem is a number of the kind its solver takes
class ProblemsValidator {
    /**
     * Parses every constraint cell, right side and objective coefficient as a fraction.
     */
    fun validateLp(constraints: List<List<String>>, rhs: List<String>, objective: List<String>) =
        validate(constraints.flatten() + rhs + objective) { it.toFraction() }

    /**
     * Transport costs, supplies and demands must all parse as Int, so a fraction or a decimal is
     * rejected.
     */
    fun validateTp(c: List<List<String>>, a: List<String>, b: List<String>) =
        validate(c.flatten() + a + b) { it.toInt() }

    fun validateAss(list: List<List<String>>) = validate(list.flatten()) { it.toInt() }

    fun validateSeq(list: List<List<String>>) = validate(list.flatten()) { it.toOrdFraction() }

    /**
     * Flattens the entered cells and tries each with the parser its solver uses. Linear programs
     * use toFraction, transport and assignment use toInt, and sequencing uses toOrdFraction.
     */
    private fun validate(values: List<String>, parse: (String) -> Any): Result<Unit, Throwable> {
        // Reports only the first cell that fails to parse, and an empty list passes; for example,
        // ["3","x","y"] gives ValidationError("x").
        val bad = values.firstOrNull { runCatching { parse(it) }.isFailure }
        return if (bad == null) Ok(Unit) else Err(ORError.ValidationError(bad))
    }
}
