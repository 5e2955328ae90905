package com.alravel.presentation.fragment

import android.view.View
import com.alravel.databinding.FragmentSeqBinding
import kotlin.jvm.internal.FunctionReferenceImpl

/**
 * Used to get FragmentSeqBinding from a view.
 */
internal object SeqFragmentBindingClosure2 : FunctionReferenceImpl(1, FragmentSeqBinding::class.java,
    "bind", "bind(Landroid/view/View;)Lcom/alravel/databinding/FragmentSeqBinding;", 0), Function1<View, FragmentSeqBinding> {
  override fun invoke(p0: View): FragmentSeqBinding = FragmentSeqBinding.bind(p0)
}
