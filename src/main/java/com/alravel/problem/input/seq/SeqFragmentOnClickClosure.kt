package com.alravel.presentation.fragment

import androidx.navigation.fragment.findNavController
import com.alravel.interactor.EventInteractor
import dev.telsarel.solver.sequencing.SeqTable
import kotlinx.coroutines.CoroutineScope
import org.apache.commons.math3.fraction.Fraction

internal class SeqFragmentOnClickClosure(
    private val c: Array<Array<Fraction>>,
    private val fragment: SeqFragment
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val seqTable = SeqTable(c)
        fragment.seqViewModel.saveProblem(seqTable)

        EventInteractor.logProblemEvent(fragment.requireContext())

        val action =
            SeqFragmentDirections.actionSeqFragmentToDisplayerFragment(seqTable = seqTable)

        fragment.findNavController().navigate(action)
    }
}
