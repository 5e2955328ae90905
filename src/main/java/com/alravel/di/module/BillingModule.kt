/*
 * Supplies, through a Dagger singleton provider, the billing interactor built from the application
 * Context and PrefsManager, typed only as BillingInteractor.
 */
package com.alravel.di.module

import android.content.Context
import com.alravel.interactor.billing.BillingInteractor
import com.alravel.interactor.billing.BillingInteractorImpl
import dagger.Provides
import dev.telsarel.data.prefs.PrefsManager
import javax.inject.Singleton

class BillingModule {

    @Provides
    @Singleton
    fun provideBillingProvider(
        context: Context,
        prefsManager: PrefsManager
    ): BillingInteractor {
        return BillingInteractorImpl(context, prefsManager)
    }

}
