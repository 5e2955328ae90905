/*
 * Supplies an AssSolutionHandler built by SolversModule.provideAssSolutionHandler from an
 * AssCommentsGenerator. Resolving that generator first requires a PlatformInteractor, because the
 * generator factory depends on one.
 */
package com.alravel.di.module;

import dagger.internal.Preconditions;

import dev.telsarel.solver.assignment.AssCommentsGenerator;
import dev.telsarel.solver.assignment.AssSolutionHandler;

import javax.inject.Provider;

public final class SolversModule_ProvideAssSolutionHandlerFactory implements Provider<AssSolutionHandler> {
  private final SolversModule module;

  private final Provider<AssCommentsGenerator> commentsGeneratorProvider;

  public SolversModule_ProvideAssSolutionHandlerFactory(SolversModule module,
      Provider<AssCommentsGenerator> commentsGeneratorProvider) {
    this.module = module;
    this.commentsGeneratorProvider = commentsGeneratorProvider;
  }

  @Override
  public AssSolutionHandler get() {
    // The generator is resolved afresh on every get(). Nothing here caches the handler or its
    // input.
    return provideAssSolutionHandler(module, commentsGeneratorProvider.get());
  }

  public static AssSolutionHandler provideAssSolutionHandler(SolversModule instance,
      AssCommentsGenerator assCommentsGenerator) {
    // A null handler throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideAssSolutionHandler(assCommentsGenerator));
  }
}
