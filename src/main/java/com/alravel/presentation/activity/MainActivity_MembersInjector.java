/*
 * Sets the billing interactor field of a MainActivity instance by direct assignment.
 */
package com.alravel.presentation.activity;

import dev.telsarel.domain.billing.BillingInteractor;

public final class MainActivity_MembersInjector {
  public static void injectBillingInteractor(MainActivity instance, BillingInteractor billingInteractor) {
    instance.billingInteractor = billingInteractor;
  }
}
