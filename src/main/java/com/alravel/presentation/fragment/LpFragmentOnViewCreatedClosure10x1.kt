/*
 * Resets LpFragment: stores false in firstRunLp's preference value, clears the fragment's fields,
 * then logs the simp_clear event.
 */
package com.alravel.presentation.fragment

import com.alravel.interactor.EventInteractor

internal class LpFragmentOnViewCreatedClosure10x1(
    private val fragment: LpFragment
) : Function0<Unit> {
    override fun invoke() {
        fragment.lpViewModel.firstRunLp.prefValue = false
        fragment.clearFields()
        EventInteractor.logEvent(fragment.requireActivity(), "simp_clear")
    }
}
