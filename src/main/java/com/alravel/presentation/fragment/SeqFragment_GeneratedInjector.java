package com.alravel.presentation.fragment;

public interface SeqFragment_GeneratedInjector
{
    public void injectSeqFragment(SeqFragment seqFragment);
}
