/*
 * Declares a single method taking an LpFragment whose members are injected.
 */
package com.alravel.presentation.fragment;

public interface LpFragment_GeneratedInjector
{
    public void injectLpFragment(LpFragment lpFragment);
}
