/*
 * Static helper that assigns the given BillingInteractor to the fragment's billingInteractor
 * field, replacing any earlier value.
 */
package com.alravel.presentation.fragment;

import com.alravel.interactor.billing.BillingInteractor;

public final class TpFragment_MembersInjector
{
    public static void injectBillingInteractor(final TpFragment tpFragment, final BillingInteractor billingInteractor) {
        tpFragment.billingInteractor = billingInteractor;
    }
}
