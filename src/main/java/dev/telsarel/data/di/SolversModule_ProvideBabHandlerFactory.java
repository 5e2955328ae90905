/*
 * Builds the branch-and-bound handler on request. get() obtains a SimplexCommentGeneratorImpl from
 * its provider and passes it with the module to provideBabHandler.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import dev.telsarel.solver.simplex.comments.branchbound.BranchBoundSolutionHandler;
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl;

import javax.inject.Provider;

public final class SolversModule_ProvideBabHandlerFactory implements Provider<BranchBoundSolutionHandler> {
  private final SolversModule module;

  private final Provider<SimplexCommentGeneratorImpl> commentGeneratorImplProvider;

  public SolversModule_ProvideBabHandlerFactory(SolversModule module, Provider<SimplexCommentGeneratorImpl> commentGeneratorImplProvider) {
    this.module = module;
    this.commentGeneratorImplProvider = commentGeneratorImplProvider;
  }

  @Override
  public BranchBoundSolutionHandler get() {
    // The generator is fetched on every call, so the factory itself holds no handler between
    // calls.
    return provideBabHandler(module, commentGeneratorImplProvider.get());
  }

  public static BranchBoundSolutionHandler provideBabHandler(SolversModule instance, SimplexCommentGeneratorImpl commentGeneratorImpl) {
    // Reachable without a factory instance; a null from the module throws here.
    return Preconditions.checkNotNullFromProvides(instance.provideBabHandler(commentGeneratorImpl));
  }
}
