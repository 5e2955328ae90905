/*
 * Builds one BillingViewState from three sources, each run in its own viewModelScope coroutine so
 * none waits on another. The PRO state and the price replace their fields on every emission, while
 * the problem count is fetched once. Each field keeps BillingViewState's default until its source
 * answers.
 */
package com.alravel.presentation.viewmodel

import androidx.lifecycle.viewModelScope
import com.alravel.BaseViewModel
import com.alravel.Complete
import com.alravel.interactor.locale.LocaleProvider
import com.github.michaelbull.result.fold
import dev.telsarel.data.usecase.FetchProblemsCountUseCase
import dev.telsarel.data.usecase.ObserveBillingStateUseCase
import dev.telsarel.data.usecase.ObservePremiumPriceUseCase
import kotlinx.coroutines.launch

// The PRO state, its price and the number of saved problems, shared by the screens of the activity
class BillingViewModel(
    observeBillingStateUseCase: ObserveBillingStateUseCase,
    observePremiumPriceUseCase: ObservePremiumPriceUseCase,
    fetchProblemsCountUseCase: FetchProblemsCountUseCase,
    localeProvider: LocaleProvider,
) : BaseViewModel<BillingViewState, Nothing>(BillingViewState()) {

    init {
        viewModelScope.launch {
            observeBillingStateUseCase().collect { setState { copy(isPro = Complete.withSuccess(it)) } }
        }
        viewModelScope.launch {
            observePremiumPriceUseCase().collect { setState { copy(price = Complete.withSuccess(it)) } }
        }
        viewModelScope.launch {
            // Success and failure both land in the state, with a failure kept through
            // Complete.withError.
            val count = fetchProblemsCountUseCase().fold({ Complete.withSuccess(it) }, { Complete.withError(it) })
            setState { copy(problemsCount = count) }
        }
    }
}
