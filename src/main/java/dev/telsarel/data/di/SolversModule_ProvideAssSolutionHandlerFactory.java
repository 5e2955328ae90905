/*
 * Builds the assignment solution handler on request. get() first asks assCommentsGeneratorProvider
 * for a generator, then passes it with the module to provideAssSolutionHandler.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import dev.telsarel.solver.assignment.AssCommentsGenerator;
import dev.telsarel.solver.assignment.AssSolutionHandler;

import javax.inject.Provider;

public final class SolversModule_ProvideAssSolutionHandlerFactory implements Provider<AssSolutionHandler> {
  private final SolversModule module;

  private final Provider<AssCommentsGenerator> assCommentsGeneratorProvider;

  public SolversModule_ProvideAssSolutionHandlerFactory(SolversModule module, Provider<AssCommentsGenerator> assCommentsGeneratorProvider) {
    this.module = module;
    this.assCommentsGeneratorProvider = assCommentsGeneratorProvider;
  }

  @Override
  public AssSolutionHandler get() {
    // A generator is fetched on each call, so this factory caches nothing itself.
    return provideAssSolutionHandler(module, assCommentsGeneratorProvider.get());
  }

  public static AssSolutionHandler provideAssSolutionHandler(SolversModule instance, AssCommentsGenerator assCommentsGenerator) {
    // A null from the module method throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideAssSolutionHandler(assCommentsGenerator));
  }
}
