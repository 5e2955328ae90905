/*
 * Builds the transport solution handler on request. get() obtains a TransCommentGeneratorImpl from
 * its provider and passes it with the module to provideTransportSolutionHandler.
 */
package dev.telsarel.data.di;

import dagger.internal.Preconditions;

import dev.telsarel.solver.transport.TransportSolutionHandler;
import dev.telsarel.solver.transport.comments.gen.TransCommentGeneratorImpl;

import javax.inject.Provider;

public final class SolversModule_ProvideTransportSolutionHandlerFactory implements Provider<TransportSolutionHandler> {
  private final SolversModule module;

  private final Provider<TransCommentGeneratorImpl> transCommentGeneratorImplProvider;

  public SolversModule_ProvideTransportSolutionHandlerFactory(SolversModule module, Provider<TransCommentGeneratorImpl> transCommentGeneratorImplProvider) {
    this.module = module;
    this.transCommentGeneratorImplProvider = transCommentGeneratorImplProvider;
  }

  @Override
  public TransportSolutionHandler get() {
    // The generator is fetched on every call, so the factory holds no handler between calls.
    return provideTransportSolutionHandler(module, transCommentGeneratorImplProvider.get());
  }

  public static TransportSolutionHandler provideTransportSolutionHandler(SolversModule instance, TransCommentGeneratorImpl transCommentGeneratorImpl) {
    // checkNotNullFromProvides throws if the module returns null, so callers never receive a null
    // handler.
    return Preconditions.checkNotNullFromProvides(instance.provideTransportSolutionHandler(transCommentGeneratorImpl));
  }
}
