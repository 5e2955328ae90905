package dev.telsarel.domain.problems.repository

interface SimplexSolveRepository: SolveRepository {
    suspend fun createProblem(
        constrainCoefs: List<*>,
        freeCoefs: List<*>,
        signs: List<*>,
        isMax: Boolean,
        funcCoefs: List<*>,
        variablesNames: List<*>
    ): Any?
}
