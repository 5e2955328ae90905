/*
 * For each of the four solver families (assignment, sequencing, simplex, transport), provides a
 * solution handler wired to its comment generator, and every generator is built on the shared
 * PlatformInteractor. Scopes differ: the sequencing and transport handlers are singletons, so
 * their generators are created once with them. The assignment and simplex handlers and all
 * generators are unscoped and rebuilt for each injection. Dagger resolves each generator provider
 * first and passes the result into the handler.
 */
package com.alravel.di.module

import dagger.Provides
import dev.telsarel.solver.assignment.AssCommentsGenerator
import dev.telsarel.solver.assignment.AssSolutionHandler
import dev.telsarel.solver.domain.PlatformInteractor
import dev.telsarel.solver.sequencing.SeqCommentsGenerator
import dev.telsarel.solver.sequencing.SeqSolutionHandler
import dev.telsarel.solver.simplex.SimplexSolutionHandler
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl
import dev.telsarel.solver.transport.TransportSolutionHandler
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl
import javax.inject.Singleton

class SolversModule {

    // ASSIGNMENT
    @Provides
    fun provideAssSolutionHandler(assCommentsGenerator: AssCommentsGenerator): AssSolutionHandler {
        // Unscoped, so each injection site gets its own handler with its own fresh generator.
        return AssSolutionHandler(assCommentsGenerator)
    }

    @Provides
    fun provideAssCommentsGenerator(platformInteractor: PlatformInteractor): AssCommentsGenerator {
        return AssCommentsGenerator(platformInteractor)
    }

    // SEQUENCING
    @Provides
    @Singleton
    fun provideSeqSolutionHandler(seqCommentsGenerator: SeqCommentsGenerator): SeqSolutionHandler {
        // As a singleton, this handler keeps the generator it receives here for the component's
        // lifetime, even though the generator's provider is unscoped.
        return SeqSolutionHandler(seqCommentsGenerator)
    }

    @Provides
    fun provideSeqCommentsGenerator(platformInteractor: PlatformInteractor): SeqCommentsGenerator {
        return SeqCommentsGenerator(platformInteractor)
    }

    // SIMPLEX
    @Provides
    fun provideSimplexSolutionHandler(commentGeneratorImpl: SimplexCommentGeneratorImpl): SimplexSolutionHandler {
        // Asks for the concrete SimplexCommentGeneratorImpl, so the provider below must return
        // exactly that type.
        return SimplexSolutionHandler(commentGeneratorImpl)
    }

    @Provides
    fun provideSimplexCommentGenerator(platformInteractor: PlatformInteractor): SimplexCommentGeneratorImpl {
        return SimplexCommentGeneratorImpl(platformInteractor)
    }

    // TRANSPORT
    @Provides
    @Singleton
    fun provideTransportSolutionHandler(transCommentGeneratorImpl: TransCommentGeneratorImpl): TransportSolutionHandler {
        return TransportSolutionHandler(transCommentGeneratorImpl)
    }

    @Provides
    fun provideTransCommentGeneratorImpl(platformInteractor: PlatformInteractor): TransCommentGeneratorImpl {
        return TransCommentGeneratorImpl(platformInteractor)
    }

}
