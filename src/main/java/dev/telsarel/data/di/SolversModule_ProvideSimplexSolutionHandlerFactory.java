/*
 * Builds the simplex solution handler on request. get() obtains a SimplexCommentGeneratorImpl from
 * its provider and passes it with the module to provideSimplexSolutionHandler.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import dev.telsarel.solver.simplex.SimplexSolutionHandler;
import dev.telsarel.solver.simplex.comments.gen.SimplexCommentGeneratorImpl;

import javax.inject.Provider;

public final class SolversModule_ProvideSimplexSolutionHandlerFactory implements Provider<SimplexSolutionHandler> {
  private final SolversModule module;

  private final Provider<SimplexCommentGeneratorImpl> commentGeneratorImplProvider;

  public SolversModule_ProvideSimplexSolutionHandlerFactory(SolversModule module, Provider<SimplexCommentGeneratorImpl> commentGeneratorImplProvider) {
    this.module = module;
    this.commentGeneratorImplProvider = commentGeneratorImplProvider;
  }

  @Override
  public SimplexSolutionHandler get() {
    // The generator is fetched on every call, so this factory keeps no handler of its own.
    return provideSimplexSolutionHandler(module, commentGeneratorImplProvider.get());
  }

  public static SimplexSolutionHandler provideSimplexSolutionHandler(SolversModule instance, SimplexCommentGeneratorImpl commentGeneratorImpl) {
    // checkNotNullFromProvides throws if the module returns null, so a null handler never leaves
    // this method.
    return Preconditions.checkNotNullFromProvides(instance.provideSimplexSolutionHandler(commentGeneratorImpl));
  }
}
