/*
 * Builds the sequencing solution handler on request. get() obtains a SeqCommentsGenerator from its
 * provider and passes it with the module to provideSeqSolutionHandler.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import dev.telsarel.solver.sequencing.SeqCommentsGenerator;
import dev.telsarel.solver.sequencing.SeqSolutionHandler;

import javax.inject.Provider;

public final class SolversModule_ProvideSeqSolutionHandlerFactory implements Provider<SeqSolutionHandler> {
  private final SolversModule module;

  private final Provider<SeqCommentsGenerator> seqCommentsGeneratorProvider;

  public SolversModule_ProvideSeqSolutionHandlerFactory(SolversModule module, Provider<SeqCommentsGenerator> seqCommentsGeneratorProvider) {
    this.module = module;
    this.seqCommentsGeneratorProvider = seqCommentsGeneratorProvider;
  }

  @Override
  public SeqSolutionHandler get() {
    // The generator is fetched anew on each call, so the factory caches nothing.
    return provideSeqSolutionHandler(module, seqCommentsGeneratorProvider.get());
  }

  public static SeqSolutionHandler provideSeqSolutionHandler(SolversModule instance, SeqCommentsGenerator seqCommentsGenerator) {
    // A null from the module method throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideSeqSolutionHandler(seqCommentsGenerator));
  }
}
