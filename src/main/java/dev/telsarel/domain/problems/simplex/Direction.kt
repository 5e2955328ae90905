/*
 * Whether the objective function is maximised or minimised.
 */
package dev.telsarel.domain.problems.simplex

enum class Direction { MAX, MIN }
