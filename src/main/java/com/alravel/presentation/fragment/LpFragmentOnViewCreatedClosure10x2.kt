/*
 * Logs the simp_cont event against the fragment's activity. requireActivity throws if the fragment
 * is detached.
 */
package com.alravel.presentation.fragment

import com.alravel.interactor.EventInteractor

internal class LpFragmentOnViewCreatedClosure10x2(
    private val fragment: LpFragment
) : Function0<Unit> {
    override fun invoke() {
        EventInteractor.logEvent(fragment.requireActivity(), "simp_cont")
    }
}
