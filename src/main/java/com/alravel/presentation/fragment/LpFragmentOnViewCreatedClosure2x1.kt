/*
 * Suspending action that builds a SimplexProblem from LpFragment's objective and restriction list.
 * It saves the problem through the view model, logs it, and navigates to the displayer screen,
 * passing the postopt checkbox state. Any failure other than cancellation shows a dialog asking
 * the user to fill the boxes.
 */
package com.alravel.presentation.fragment

import android.content.DialogInterface
import androidx.appcompat.app.AlertDialog
import androidx.navigation.fragment.findNavController
import com.alravel.R
import com.alravel.interactor.EventInteractor
import dev.telsarel.solver.simplex.math.restr.SimplexProblem
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope

internal class LpFragmentOnViewCreatedClosure2x1(
    private val fragment: LpFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        try {
            val problem = SimplexProblem(fragment.getOf(),
                fragment.restrictionList)
            fragment.lpViewModel.saveProblem(problem)
            EventInteractor.logProblemEvent(fragment.requireContext())
            // Only the simplex slot is filled. The three tables are null, secondMethod and isDual
            // are false, and primaryMethod is 0.
            val action = LpFragmentDirections.actionLpFragmentToDisplayerFragment(problem, null, null, null, fragment.binding.PostoptCheckbox.isChecked, false, 0, false)
            fragment.findNavController().navigate(action)
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            AlertDialog.Builder(fragment.requireActivity()).create().apply {
                setTitle(fragment.getString(R.string.enter_vals))
                setMessage(fragment.getString(R.string.fill_boxes))
                setIcon(R.mipmap.ic_launcher)
                setButton(DialogInterface.BUTTON_POSITIVE, "OK") { _, _ -> }
            }.show()
        }
    }
}
