/*
 * Supplies a SimplexSolutionHandler by resolving a SimplexCommentGeneratorImpl and giving it to
 * SolversModule.provideSimplexSolutionHandler. The generator comes from a factory that depends on
 * PlatformInteractor, so building the handler resolves that chain first.
 */
package com.alravel.di.module;

import dagger.internal.Preconditions;

import dev.telsarel.solver.simplex.SimplexSolutionHandler;
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl;

import javax.inject.Provider;

public final class SolversModule_ProvideSimplexSolutionHandlerFactory implements Provider<SimplexSolutionHandler> {
  private final SolversModule module;

  private final Provider<SimplexCommentGeneratorImpl> commentGeneratorProvider;

  public SolversModule_ProvideSimplexSolutionHandlerFactory(SolversModule module,
      Provider<SimplexCommentGeneratorImpl> commentGeneratorProvider) {
    this.module = module;
    this.commentGeneratorProvider = commentGeneratorProvider;
  }

  @Override
  public SimplexSolutionHandler get() {
    // The generator is fetched from its provider on every call. Caching, if any, would have to
    // come from that provider.
    return provideSimplexSolutionHandler(module, commentGeneratorProvider.get());
  }

  public static SimplexSolutionHandler provideSimplexSolutionHandler(SolversModule instance,
      SimplexCommentGeneratorImpl commentGeneratorImpl) {
    // A null handler throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideSimplexSolutionHandler(commentGeneratorImpl));
  }
}
