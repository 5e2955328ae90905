package dev.telsarel.solver.domain

sealed class ProblemType(val stringRepr: String)
