/*
 * Each call asks the owner producer for its current owner and returns that owner's ViewModelStore,
 * so the owner is looked up anew every time.
 */
package com.alravel.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class SeqFragmentSpecialInlinedViewModelsDefaultClosure2(private val ownerProducer: (() -> ViewModelStoreOwner)) :
    (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore {
        return ownerProducer().viewModelStore
    }
}
