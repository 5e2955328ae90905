package com.alravel.problem.input.seq

import android.view.View
import com.alravel.databinding.FragmentSeqBinding

/**
 * Used to get FragmentSeqBinding from a view.
 */
internal object SeqFragmentBindingClosure2 : Function1<View, FragmentSeqBinding> {
  override fun invoke(p0: View): FragmentSeqBinding = FragmentSeqBinding.bind(p0)
}
