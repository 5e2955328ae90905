/*
 * Declares a single method taking a HelpFragment whose members are injected.
 */
package com.alravel.presentation.fragment;

public interface HelpFragment_GeneratedInjector
{
    public void injectHelpFragment(HelpFragment helpFragment);
}
