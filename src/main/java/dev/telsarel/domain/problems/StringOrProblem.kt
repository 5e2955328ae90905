/*
 * Keeps problem inputs as raw strings, one data class per problem kind under a sealed parent, so
 * kotlinx.serialization can encode and decode any kind through the parent type.
 */
package dev.telsarel.domain.problems

import kotlinx.serialization.Serializable

/**
 * Serialized as the sealed parent, a value carries a type discriminator naming its subclass, which
 * decoding uses to pick the data class.
 */
@Serializable
sealed class StringOrProblem {
    // Transportation problem: c is the cost matrix, a the supplies, b the demands
    @Serializable
    data class StringTpProblem (
        val c: List<List<String>>,
        val a: List<String>,
        val b: List<String>
    ): StringOrProblem()

    @Serializable
    data class StringAssProblem(
        val data: List<List<String>>
    ): StringOrProblem()

    @Serializable
    data class StringLpProblem (
        val restrictionCoefs: List<List<String>>,
        val rights: List<String>,
        val signs: List<String>,
        val isMax: Boolean,
        val ofCoefs: List<String>,
        val vars: List<String>,
    ) : StringOrProblem()

    @Serializable
    data class StringSeqProblem(
        val data: List<List<String>>
    ): StringOrProblem()
}
