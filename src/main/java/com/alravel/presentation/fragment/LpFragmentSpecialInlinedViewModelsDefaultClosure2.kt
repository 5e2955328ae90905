/*
 * Invokes the owner producer on each call and returns that owner's ViewModelStore, so the store
 * follows whichever owner the producer yields.
 */
package com.alravel.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class LpFragmentSpecialInlinedViewModelsDefaultClosure2 constructor(
    private val ownerProducer: Function0<ViewModelStoreOwner>
) : Function0<ViewModelStore> {
    override fun invoke() = ownerProducer()
            .viewModelStore
}
