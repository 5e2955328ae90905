/*
 * Supplies a TransportSolutionHandler built by SolversModule.provideTransportSolutionHandler from
 * a TransCommentGeneratorImpl. That generator is itself produced from a PlatformInteractor, so
 * asking for the handler resolves PlatformInteractor, then the generator, then the handler.
 */
package com.alravel.di.module;

import dagger.internal.Preconditions;

import dev.telsarel.solver.transport.TransportSolutionHandler;
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl;

import javax.inject.Provider;

public final class SolversModule_ProvideTransportSolutionHandlerFactory implements Provider<TransportSolutionHandler> {
  private final SolversModule module;

  private final Provider<TransCommentGeneratorImpl> commentGeneratorProvider;

  public SolversModule_ProvideTransportSolutionHandlerFactory(SolversModule module,
      Provider<TransCommentGeneratorImpl> commentGeneratorProvider) {
    this.module = module;
    this.commentGeneratorProvider = commentGeneratorProvider;
  }

  @Override
  public TransportSolutionHandler get() {
    // The generator is resolved on every call, and nothing is stored between calls.
    return provideTransportSolutionHandler(module, commentGeneratorProvider.get());
  }

  public static TransportSolutionHandler provideTransportSolutionHandler(SolversModule instance,
      TransCommentGeneratorImpl transCommentGeneratorImpl) {
    // A null handler from the module throws a NullPointerException.
    return Preconditions.checkNotNullFromProvides(instance.provideTransportSolutionHandler(transCommentGeneratorImpl));
  }
}
