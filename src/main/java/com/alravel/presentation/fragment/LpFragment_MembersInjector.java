/*
 * Static helper that assigns the given BillingInteractor to the fragment's billingInteractor
 * field, replacing any earlier value.
 */
package com.alravel.presentation.fragment;

import com.alravel.interactor.billing.BillingInteractor;

public final class LpFragment_MembersInjector
{
    public static void injectBillingInteractor(final LpFragment lpFragment, final BillingInteractor billingInteractor) {
        lpFragment.billingInteractor = billingInteractor;
    }
}
