/*
 * Supplies a SeqCommentsGenerator by handing the PlatformInteractor from its provider to
 * SolversModule.provideSeqCommentsGenerator. The SeqSolutionHandler factory consumes a Provider of
 * this generator.
 */
package com.alravel.di.module;

import dagger.internal.Preconditions;

import dev.telsarel.solver.domain.PlatformInteractor;
import dev.telsarel.solver.sequencing.SeqCommentsGenerator;

import javax.inject.Provider;

public final class SolversModule_ProvideSeqCommentsGeneratorFactory implements Provider<SeqCommentsGenerator> {
  private final SolversModule module;

  private final Provider<PlatformInteractor> platformProvider;

  public SolversModule_ProvideSeqCommentsGeneratorFactory(SolversModule module,
      Provider<PlatformInteractor> platformProvider) {
    this.module = module;
    this.platformProvider = platformProvider;
  }

  @Override
  public SeqCommentsGenerator get() {
    // The PlatformInteractor is resolved on each call, and the module method runs each time.
    return provideSeqCommentsGenerator(module, platformProvider.get());
  }

  public static SeqCommentsGenerator provideSeqCommentsGenerator(SolversModule instance,
      PlatformInteractor platformInteractor) {
    // Null from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSeqCommentsGenerator(platformInteractor));
  }
}
