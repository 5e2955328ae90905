package com.alravel.problem.input

sealed class ProblemInputMessage {
    // First run of the screen: the table gets an example problem
    object ShouldFillRandom : ProblemInputMessage()
}
