/*
 * Declares a single method taking a BuyFragment whose members are injected.
 */
package com.alravel.presentation.fragment;

public interface BuyFragment_GeneratedInjector
{
    public void injectBuyFragment(BuyFragment buyFragment);
}
