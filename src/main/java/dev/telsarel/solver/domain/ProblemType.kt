/*
 * Abstract base for problem kinds, each carrying a fixed string form.
 */
package dev.telsarel.solver.domain

abstract class ProblemType(val stringRepr: String)
