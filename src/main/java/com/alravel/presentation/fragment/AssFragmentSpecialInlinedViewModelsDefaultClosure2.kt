/*
 * Yields the ViewModelStore of whatever owner the producer returns, calling the producer afresh on
 * every invocation instead of caching it.
 */
package com.alravel.presentation.fragment

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

public class AssFragmentSpecialInlinedViewModelsDefaultClosure2(
  private val ownerProducer: () -> @JvmSuppressWildcards ViewModelStoreOwner,
) : () -> @JvmSuppressWildcards ViewModelStore {
  override fun invoke(): ViewModelStore = ownerProducer().viewModelStore
}
