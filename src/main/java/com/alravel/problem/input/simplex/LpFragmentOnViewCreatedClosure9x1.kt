/*
 * Handles submission of the LP form. When any field is empty, it marks those fields and stops.
 * Otherwise it builds a problem through the view model from stringLpProblem's parts, saves it and
 * records the fraction checkbox. It then navigates to the displayer screen with a ToDual solve
 * intent. If the build fails, it shows a format error alert instead.
 */
package com.alravel.problem.input.simplex

import androidx.navigation.fragment.findNavController
import com.github.michaelbull.result.onFailure
import com.github.michaelbull.result.onSuccess
import com.alravel.R
import com.alravel.extensions.displayFormatErrorAlert
import com.alravel.extensions.safeNavigate
import dev.telsarel.domain.SolveParams
import dev.telsarel.domain.problems.SolveIntent
import kotlinx.coroutines.CoroutineScope

internal class LpFragmentOnViewCreatedClosure9x1(private val fragment: LpFragment) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val emptyFields = fragment.binding.simplexInput.getEmptyFields()
        // Each empty field gets the fill-boxes error message, and nothing is built, saved or
        // navigated.
        if (emptyFields.isNotEmpty()) {
            for (selected in emptyFields) {
                selected.error = fragment.getString(R.string.fill_boxes)
            }
        } else {
            // The run block takes stringLpProblem as its receiver, so the six arguments are that
            // object's own properties.
            fragment.stringLpProblem
                .run {
                    fragment.viewModel.createLpProblem(
                        restrictionCoefs,
                        rights,
                        signs,
                        isMax,
                        ofCoefs,
                        vars
                    )
                }
                .onSuccess {
                    // The problem is saved and isFrac is set before navigating, so both are
                    // already in place when the displayer screen is opened.
                    fragment.viewModel.saveProblem(it)
                    fragment.viewModel.isFrac = fragment.binding.frac.isChecked

                    val directions = LpFragmentDirections.actionLpFragmentToDisplayerFragment(
                        SolveIntent(it, SolveParams.LpSolveParams.ToDual)
                    )
                    fragment.findNavController().safeNavigate(directions)
                }
                .onFailure {
                    fragment.requireActivity().displayFormatErrorAlert()
                }
        }
    }
}
