package com.alravel.presentation.fragment;

public interface DisplayerFragment_GeneratedInjector
{
    public void injectDisplayerFragment(DisplayerFragment displayerFragment);
}
