package com.alravel.di.module

import dagger.hilt.EntryPoint
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dev.telsarel.data.usecase.LaunchBillingUseCase
import dev.telsarel.domain.usecase.ProvidePremiumPriceUseCase

// What the PRO dialog, which is no Hilt entry point, takes from its activity's component
@EntryPoint
@InstallIn(ActivityComponent::class)
interface BillingEntryPoint {
    fun providePremiumPriceUseCase(): ProvidePremiumPriceUseCase

    fun provideLaunchBillingUseCase(): LaunchBillingUseCase
}
