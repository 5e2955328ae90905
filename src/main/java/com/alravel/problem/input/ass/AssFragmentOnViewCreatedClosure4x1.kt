/*
 * Function object that clears the fragment's input fields when invoked.
 */
package com.alravel.problem.input.ass

internal class AssFragmentOnViewCreatedClosure4x1(private val fragment: AssFragment) : () -> Unit {
  override fun invoke() {
    fragment.clearFields()
  }
}
