/*
 * Static helper that assigns the given BillingInteractor to the fragment's billingInteractor
 * field, replacing any earlier value.
 */
package com.alravel.presentation.fragment;

import com.alravel.interactor.billing.BillingInteractor;

public final class SeqFragment_MembersInjector
{
    public static void injectBillingInteractor(final SeqFragment seqFragment, final BillingInteractor billingInteractor) {
        seqFragment.billingInteractor = billingInteractor;
    }
}
