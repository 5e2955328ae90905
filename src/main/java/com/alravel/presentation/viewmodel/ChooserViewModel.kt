/*
 * Combines the inherited preference live data with a public BillingInteractor and adds no methods
 * of its own.
 */
package com.alravel.presentation.viewmodel

import com.alravel.interactor.billing.BillingInteractor
import com.alravel.prefs.PrefsManager

class ChooserViewModel(
    prefsManager: PrefsManager,
    val billingInteractor: BillingInteractor
) : AbstractSettingRequiredViewModel(prefsManager)
