/*
 * Supplies an AssCommentsGenerator by passing the PlatformInteractor from its provider to
 * SolversModule.provideAssCommentsGenerator. The AssSolutionHandler factory takes a Provider of
 * this generator, so the chain runs PlatformInteractor, then comments generator, then solution
 * handler.
 */
package com.alravel.di.module;

import dagger.internal.Preconditions;

import dev.telsarel.solver.assignment.AssCommentsGenerator;
import dev.telsarel.solver.domain.PlatformInteractor;

import javax.inject.Provider;

public final class SolversModule_ProvideAssCommentsGeneratorFactory implements Provider<AssCommentsGenerator> {
  private final SolversModule module;

  private final Provider<PlatformInteractor> platformProvider;

  public SolversModule_ProvideAssCommentsGeneratorFactory(SolversModule module,
      Provider<PlatformInteractor> platformProvider) {
    this.module = module;
    this.platformProvider = platformProvider;
  }

  @Override
  public AssCommentsGenerator get() {
    return provideAssCommentsGenerator(module, platformProvider.get());
  }

  public static AssCommentsGenerator provideAssCommentsGenerator(SolversModule instance,
      PlatformInteractor platformInteractor) {
    // A null generator from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAssCommentsGenerator(platformInteractor));
  }
}
