/*
 * Exposes BillingViewState's isPro as a property reference object.
 */
package com.alravel.problem.input.simplex

import com.alravel.presentation.viewmodel.BillingViewState
import kotlin.jvm.internal.PropertyReference1Impl

// Property reference to BillingViewState.isPro
internal object LpFragmentOnViewCreatedClosure7 : PropertyReference1Impl(
    BillingViewState::class.java,
    "isPro",
    "isPro()Lcom/alravel/Async;",
    0
) {
    /**
     * The cast is unchecked, so a receiver that is not a BillingViewState throws
     * ClassCastException.
     */
    override fun get(receiver: Any?): Any? = (receiver as BillingViewState).isPro
}
