/*
 * Clears the fragment's input fields each time it is invoked.
 */
package com.alravel.problem.input.seq

internal class SeqFragmentOnViewCreatedClosure6x1(private val fragment: SeqFragment) : (() -> Unit) {
    override fun invoke() {
        fragment.clearFields()
    }
}
