/*
 * Declares the single, field-free view state for problem input screens.
 */
package com.alravel.problem.input

import com.alravel.BaseViewState

object ProblemInputViewState : BaseViewState
