/*
 * Clears the LP input view through the fragment's binding when invoked.
 */
package com.alravel.problem.input.simplex

internal class LpFragmentOnViewCreatedClosure10x1(private val fragment: LpFragment) : () -> Unit {
    override fun invoke() {
        fragment.binding.simplexInput.clear()
    }
}
