/*
 * Registers solver objects with Hilt's singleton component for four problem kinds: assignment,
 * sequencing, simplex (with branch-and-bound) and transport. Each kind pairs a solution handler
 * with a comment generator, and Dagger resolves the handler's generator parameter through the
 * matching provider method below. The generators are built from the shared RtlProvider,
 * StringProvider and NumberToStringMapper, in the combinations each one takes. No method carries a
 * scope annotation, so Dagger calls the method again for each injection and a new object is built
 * each time.
 */
package dev.telsarel.data.di

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dev.telsarel.domain.StringProvider
import dev.telsarel.domain.common.RtlProvider
import dev.telsarel.domain.number.NumberToStringMapper
import dev.telsarel.solver.assignment.AssCommentsGenerator
import dev.telsarel.solver.assignment.AssSolutionHandler
import dev.telsarel.solver.sequencing.SeqCommentsGenerator
import dev.telsarel.solver.sequencing.SeqSolutionHandler
import dev.telsarel.solver.simplex.SimplexSolutionHandler
import dev.telsarel.solver.simplex.comments.branchbound.BranchBoundSolutionHandler
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl
import dev.telsarel.solver.transport.TransportSolutionHandler
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl

@Module
@InstallIn(SingletonComponent::class)
class SolversModule {

    // ASSIGNMENT
    @Provides
    fun provideAssSolutionHandler(assCommentsGenerator: AssCommentsGenerator) = AssSolutionHandler(assCommentsGenerator)

    /**
     * Both this generator and the transport one at the bottom take the RTL provider first and the
     * string provider second.
     */
    @Provides
    fun provideAssCommentsGenerator(rtlProvider: RtlProvider, stringProvider: StringProvider) =
        AssCommentsGenerator(rtlProvider, stringProvider)

    // SEQUENCING
    @Provides
    fun provideSeqSolutionHandler(seqCommentsGenerator: SeqCommentsGenerator) = SeqSolutionHandler(seqCommentsGenerator)

    /**
     * Unlike the assignment generator, this one takes the number mapper and no RTL provider.
     */
    @Provides
    fun provideSeqCommentsGenerator(stringProvider: StringProvider, numberToStringMapper: NumberToStringMapper) =
        SeqCommentsGenerator(stringProvider, numberToStringMapper)

    // SIMPLEX
    @Provides
    fun provideSimplexSolutionHandler(commentGeneratorImpl: SimplexCommentGeneratorImpl) =
        SimplexSolutionHandler(commentGeneratorImpl)

    /**
     * Branch-and-bound is built on the same SimplexCommentGeneratorImpl type as the plain simplex
     * handler, so both get their comment text from the provider method that follows.
     */
    @Provides
    fun provideBabHandler(commentGeneratorImpl: SimplexCommentGeneratorImpl) = BranchBoundSolutionHandler(commentGeneratorImpl)

    /**
     * The parameters arrive as rtl, string, mapper, but the call passes the string provider first;
     * the call's order is the one that has to match the constructor.
     */
    @Provides
    fun provideSimplexCommentGenerator(
        rtlProvider: RtlProvider,
        stringProvider: StringProvider,
        numberToStringMapper: NumberToStringMapper,
    ) = SimplexCommentGeneratorImpl(stringProvider, rtlProvider, numberToStringMapper)

    // TRANSPORT
    @Provides
    fun provideTransportSolutionHandler(transCommentGeneratorImpl: TransCommentGeneratorImpl) =
        TransportSolutionHandler(transCommentGeneratorImpl)

    @Provides
    fun provideTransCommentGeneratorImpl(rtlProvider: RtlProvider, stringProvider: StringProvider) =
        TransCommentGeneratorImpl(rtlProvider, stringProvider)
}
