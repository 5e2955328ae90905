/*
 * Declares a single method taking a SeqFragment whose members are injected.
 */
package com.alravel.presentation.fragment;

import com.alravel.problem.input.seq.SeqFragment;

public interface SeqFragment_GeneratedInjector
{
    public void injectSeqFragment(SeqFragment seqFragment);
}
