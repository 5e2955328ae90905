/*
 * Supplies a kotlinx.serialization SealedClassSerializer for StringOrProblem as a function object
 * that builds the serializer when invoked. The serializer is identified by the serial name string,
 * and it dispatches among four subclasses.
 */
package dev.telsarel.domain.problems

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * The opt-in is needed because the SealedClassSerializer constructor is internal serialization
 * API.
 */
@OptIn(InternalSerializationApi::class)
internal object StringOrProblemCompanionClosure : () -> KSerializer<StringOrProblem> {
    override operator fun invoke(): KSerializer<StringOrProblem> = SealedClassSerializer(
        "dev.telsarel.domain.problems.StringOrProblem",
        StringOrProblem::class,
        arrayOf(
            StringOrProblem.StringAssProblem::class,
            StringOrProblem.StringLpProblem::class,
            StringOrProblem.StringSeqProblem::class,
            StringOrProblem.StringTpProblem::class,
        ),
        arrayOf(
            StringOrProblem.StringAssProblem.serializer(),
            StringOrProblem.StringLpProblem.serializer(),
            StringOrProblem.StringSeqProblem.serializer(),
            StringOrProblem.StringTpProblem.serializer(),
        ),
    )
}
