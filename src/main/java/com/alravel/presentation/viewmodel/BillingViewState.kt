/*
 * Holds the PRO status, price and problem count; each stays Loading until its own result arrives.
 */
package com.alravel.presentation.viewmodel

import com.alravel.Async
import com.alravel.BaseViewState
import com.alravel.Loading

data class BillingViewState(
    val isPro: Async<Boolean> = Loading,
    val price: Async<String> = Loading,
    val problemsCount: Async<Int> = Loading,
) : BaseViewState
