package com.alravel.presentation.fragment;

public interface AssFragment_GeneratedInjector
{
    public void injectAssFragment(AssFragment assFragment);
}
