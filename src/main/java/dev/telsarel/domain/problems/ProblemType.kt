/*
 * Lists the four problem kinds: Simplex, Transport, Assignment and Sequencing.
 */
package dev.telsarel.domain.problems

enum class ProblemType { Simplex, Transport, Assignment, Sequencing }
