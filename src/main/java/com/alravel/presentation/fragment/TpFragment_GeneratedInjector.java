/*
 * Declares a single method taking a TpFragment whose members are injected.
 */
package com.alravel.presentation.fragment;

public interface TpFragment_GeneratedInjector
{
    public void injectTpFragment(TpFragment tpFragment);
}
