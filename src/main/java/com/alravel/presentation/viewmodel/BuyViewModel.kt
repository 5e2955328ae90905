/*
 * Holds a BillingInteractor for its screen and adds no state or logic.
 */
package com.alravel.presentation.viewmodel

import androidx.lifecycle.ViewModel
import com.alravel.interactor.billing.BillingInteractor

class BuyViewModel(val billingInteractor: BillingInteractor) : ViewModel()
